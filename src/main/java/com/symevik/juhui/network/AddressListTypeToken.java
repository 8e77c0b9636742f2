/*
 * TypeToken subclass that captures List<AddressBean>, so Gson can still see the generic element
 * type at runtime.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.AddressBean;

import java.util.List;

class AddressListTypeToken extends TypeToken<List<AddressBean>> {
    final AddressListHandler handler;

    AddressListTypeToken(AddressListHandler handler) {
        this.handler = handler;
    }
}
