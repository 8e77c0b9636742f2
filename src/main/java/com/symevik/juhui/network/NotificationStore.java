/*
 * Keeps one notification count per type in an xUtils SQLite database named notification.db. save
 * merges rows by type, so each of types 0, 1 and 2 keeps a single row. getCount reads the num of
 * that row, and resetNotification writes a zero count, then asks MainActivity to refresh its tab
 * icons.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.activity.MainActivity;
import com.symevik.juhui.beans.NotificationBean;

public class NotificationStore {
    private Context context;
    private String dbPath;
    private String dbName = "notification.db";

    public NotificationStore(Context context) {
        this.context = context;
        // getExternalFilesDir(null) is joined to the string as a File, so the database sits in its
        // juhui/db subfolder.
        dbPath = context.getExternalFilesDir(null) + "/juhui/db";
    }

    /**
     * Types other than 0, 1 and 2 match no branch, so nothing is written for them; a DbException
     * is only printed.
     */
    public void save(NotificationBean bean){
        DbUtils db = DbUtils.create(context, dbPath, dbName);
        try{
            // reuse the id of the stored row of the same type so that row is overwritten
            if (bean.getType() == 0){
                NotificationBean selBean = db.findFirst(Selector.from(NotificationBean.class).where("type", "=", bean.getType()));
                if (selBean != null){
                    bean.setId(selBean.getId());
                }
                db.saveOrUpdate(bean);
            }else if (bean.getType() == 1){
                NotificationBean selBean = db.findFirst(Selector.from(NotificationBean.class).where("type", "=", bean.getType()));
                if (selBean != null){
                    bean.setId(selBean.getId());
                }
                db.saveOrUpdate(bean);
            }else if (bean.getType() == 2){
                NotificationBean selBean = db.findFirst(Selector.from(NotificationBean.class).where("type", "=", bean.getType()));
                if (selBean != null){
                    bean.setId(selBean.getId());
                }
                db.saveOrUpdate(bean);
            }

        }catch(DbException e) {
            e.printStackTrace();
        }
    }

    public int getCount(int type){
        DbUtils db = DbUtils.create(context, dbPath, dbName);
        int num = 0;
        try {
            // With no row for the type, findFirst gives null and getNum throws; for example,
            // getCount(1) before any type-1 save returns the initial 0.
            NotificationBean selBean = db.findFirst(Selector.from(NotificationBean.class).where("type", "=", type));
            num = selBean.getNum();
        }catch(DbException e){
            e.printStackTrace();
        }catch(Throwable e){
            // any other failure, such as a missing row, yields 0
        }

        return num;
    }

    /**
     * Saves a bean with num 0 for the type, which overwrites the existing row because save reuses
     * its id. It then calls updateTabIcons(-1) on MainActivity.instance, so that instance must
     * already be set.
     */
    public void resetNotification(int type){
        NotificationBean bean = new NotificationBean();
        bean.setType(type);
        bean.setNum(0);
        save(bean);
        MainActivity.instance.updateTabIcons(-1);
    }
}
