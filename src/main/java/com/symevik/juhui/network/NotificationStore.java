package com.symevik.juhui.network;

import android.content.Context;

import com.d.a.b_2;
import com.d.a.c.c.f;
import com.d.a.d.b;
import com.symevik.juhui.activity.MainActivity;
import com.symevik.juhui.beans.NotificationBean;

public class NotificationStore {
    private Context context;
    private String dbPath;
    private String dbName = "notification.db";

    public NotificationStore(Context context) {
        this.context = context;
        dbPath = context.getExternalFilesDir(null) + "/juhui/db";
    }

    public void save(NotificationBean bean){
        b_2 db = b_2.a(context, dbPath, dbName);
        try{
            // reuse the id of the stored row of the same type so that row is overwritten
            if (bean.getType() == 0){
                NotificationBean selBean = db.a(f.a(NotificationBean.class).a("type", "=", bean.getType()));
                if (selBean != null){
                    bean.setId(selBean.getId());
                }
                db.a(bean);
            }else if (bean.getType() == 1){
                NotificationBean selBean = db.a(f.a(NotificationBean.class).a("type", "=", bean.getType()));
                if (selBean != null){
                    bean.setId(selBean.getId());
                }
                db.a(bean);
            }else if (bean.getType() == 2){
                NotificationBean selBean = db.a(f.a(NotificationBean.class).a("type", "=", bean.getType()));
                if (selBean != null){
                    bean.setId(selBean.getId());
                }
                db.a(bean);
            }

        }catch(b e) {
            e.printStackTrace();
        }
    }

    public int getCount(int type){
        b_2 db = b_2.a(context, dbPath, dbName);
        int num = 0;
        try {
            NotificationBean selBean = db.a(f.a(NotificationBean.class).a("type", "=", type));
            num = selBean.getNum();
        }catch(b e){
            e.printStackTrace();
        }catch(Throwable e){
            // any other failure, such as a missing row, yields 0
        }

        return num;
    }

    public void resetNotification(int type){
        NotificationBean selBean = new NotificationBean();
        selBean.setType(type);
        selBean.setNum(0);
        save(selBean);
        MainActivity.instance.updateTabIcons(-1);
    }
}
