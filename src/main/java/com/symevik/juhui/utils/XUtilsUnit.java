package com.symevik.juhui.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.d.a.b_2;
import com.d.a.c.c.f;
import com.d.a.d.b;
import com.symevik.juhui.beans.User;
import com.symevik.juhui.beans.ZHLocationTable;

import java.util.List;

/**
 * Reads and lists local rows from a database file under external storage's juhui/db folder; every
 * read returns null when the storage is unavailable.
 */
public class XUtilsUnit {
    public static User getLocUser(Context context, String DB_Name) {
        // When external storage is not mounted nothing is opened and null is returned.
        if (!Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
        } else {
            b_2 dbManager = b_2.a(context, Environment.getExternalStorageDirectory().getAbsolutePath() + "/juhui/db/", DB_Name);
            User user = null;
            try {
                // Null comes back both when no User row exists and when the query throws.
                user = dbManager.a(f.a(User.class));
            } catch (b dbException) {
                dbException.printStackTrace();
            }
            if (user != null)
                return user;
        }
        return null;
    }

    public static  List<ZHLocationTable> getObjectList(Context context, String DB_Name, String parent_id) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        } else {
            b_2 db = b_2.a(context, Environment.getExternalStorageDirectory().getAbsolutePath() + "/juhui/db/", DB_Name);
            List<ZHLocationTable> list = null;
            try {
                // Only rows whose parent_id equals the given id are returned; a failed query
                // yields null.
                list = db.b(f.a(ZHLocationTable.class).a("parent_id", "=", parent_id));
            } catch (b dbException) {
                dbException.printStackTrace();
            }
            if (list != null)
                return list;
        }
        return null;
    }

    public static b_2 storeInLoc(Context context, String DB_Name) {
        // Unlike the readers, this opens the path without checking that storage is mounted.
        b_2 dbManager = b_2.a(context, Environment.getExternalStorageDirectory().getAbsolutePath() + "/juhui/db/", DB_Name);
        return dbManager;
    }

    public static String getRegionNameById(b_2 dbManager,String region_id){
        String name="";
        // If the query throws or finds no row, the initial default name is returned.
        try {
            ZHLocationTable table =dbManager.a(f.a(ZHLocationTable.class).a("region_id","=",region_id));
            if (table != null)
                name = table.getRegion_name();
            Log.e("name--",name+"-----------");
        } catch (b dbException) {
            dbException.printStackTrace();
        }
        return  name;
    }
}
