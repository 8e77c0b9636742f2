/*
 * Reads and opens xUtils SQLite databases kept in the juhui/db folder on external storage, under a
 * file name the caller passes. The two lookup helpers each open the database themselves. They
 * return null when storage is not mounted, when the query throws a DbException or when nothing is
 * found. storeInLoc hands back the database object itself, so a caller can reuse it, for example
 * with getRegionNameById.
 */
package com.symevik.juhui.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.beans.User;
import com.symevik.juhui.beans.ZHLocationTable;

import java.util.List;

public class XUtilsUnit {
    /**
     * Returns the first User row with no filter or ordering, so if several users are stored, which
     * one comes back is left to the query.
     */
    public static User getLocUser(Context context, String DB_Name) {
        if (!Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
        } else {
            DbUtils dbManager = DbUtils.create(context, Environment.getExternalStorageDirectory().getAbsolutePath() + "/juhui/db/", DB_Name);
            User user = null;
            try {
                user = dbManager.findFirst(Selector.from(User.class));
            } catch (DbException dbException) {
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
            DbUtils db = DbUtils.create(context, Environment.getExternalStorageDirectory().getAbsolutePath() + "/juhui/db/", DB_Name);
            List<ZHLocationTable> list = null;
            try {
                // Selects only the rows whose parent_id equals the given value exactly; a
                // DbException is printed and turns into a null result.
                list = db.findAll(Selector.from(ZHLocationTable.class).where("parent_id", "=", parent_id));
            } catch (DbException dbException) {
                dbException.printStackTrace();
            }
            if (list != null)
                return list;
        }
        return null;
    }

    public static DbUtils storeInLoc(Context context, String DB_Name) {
        // Unlike the two lookups above, this does not check that external storage is mounted
        // before creating the database object.
        return DbUtils.create(context, Environment.getExternalStorageDirectory().getAbsolutePath() + "/juhui/db/", DB_Name);
    }

    public static String getRegionNameById(DbUtils dbManager,String region_id){
        String name="";
        // If the query throws or finds no row, the initial default name is returned.
        try {
            ZHLocationTable table =dbManager.findFirst(Selector.from(ZHLocationTable.class).where("region_id","=",region_id));
            if (table != null)
                name = table.getRegion_name();
            Log.e("name--",name+"-----------");
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
        return  name;
    }
}
