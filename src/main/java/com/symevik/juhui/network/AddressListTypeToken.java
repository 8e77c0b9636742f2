package com.symevik.juhui.network;

import com.symevik.juhui.beans.AddressBean;

import java.util.List;

class AddressListTypeToken extends com.c.a.c.a_2<List<AddressBean>> {
    final AddressListHandler handler;

    AddressListTypeToken(AddressListHandler handler) {
        this.handler = handler;
    }
}
