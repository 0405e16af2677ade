package com.app.chuanghehui.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.app.chuanghehui.R;
import com.app.chuanghehui.config.AppConfig;
import com.app.chuanghehui.cache.observer.DownLoadListener;
import com.app.chuanghehui.cache.observer.DownLoadSubject;
import com.app.chuanghehui.commom.utils.AppUtils;
import com.app.chuanghehui.commom.utils.StorageUtils;
import com.app.chuanghehui.commom.utils.UserController;
import com.app.chuanghehui.download.db.DownLoadDbHelper;
import com.app.chuanghehui.download.task.DownLoadExecutor;
import com.app.chuanghehui.download.task.DownLoadTask;
import com.app.chuanghehui.downLoad.bean.DownLoadInfo;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownLoadManager implements DownLoadSubject {
    public static DownLoadManager instance;
    private DownLoadDbHelper dao;
    private StateHandler handler = new StateHandler();

    //按登录用户的id区分下载目录
    public static String savePath = AppConfig.getROOT_PATH() + "/." + UserController.INSTANCE.getUserInfo().getUser().getId();

    public final static String rootDir = AppConfig.getROOT_PATH();
    public static boolean enabled = true;

    public static boolean autoResume = true;

    public static Map<String, DownLoadTask> tasks = new ConcurrentHashMap<>();

    public static DownLoadInfo activeInfo;
    private SQLiteDatabase database;

    public static synchronized DownLoadManager getInstance(DownLoadDbHelper helper) {
        //不同用户的离线视频地址不同
        savePath = AppConfig.getROOT_PATH() + "/." + UserController.INSTANCE.getUserInfo().getUser().getId();
        if (instance == null) {
            synchronized (DownLoadManager.class) {
                if (null == instance) {
                    instance = new DownLoadManager(helper);
                }
            }
        }
        return instance;
    }

    private DownLoadManager(DownLoadDbHelper helper) {
        this.dao = helper;
        this.database = helper.getReadableDatabase();
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private void sendStateMessage(DownLoadInfo info) {
        Message msg = handler.obtainMessage();
        msg.obj = info;
        handler.sendMessage(msg);
    }

    public DownLoadInfo getFirstDownload() {
        DownLoadInfo downLoadInfo = dao.queryFirst(database);
        if (downLoadInfo != null && downLoadInfo.getDownLoad_state() == 4) {
            File targetFile = new File(downLoadInfo.getLesson_save_path());
            if (!targetFile.exists()) {
                //文件在将原来的文件删除后，标记成不存在
                downLoadInfo.setDownLoad_state(5);
                dao.update(database, downLoadInfo);
            }
        }

        return downLoadInfo;
    }

    public List<DownLoadInfo> getDownloadList() {
        List<DownLoadInfo> list = dao.queryAll(database);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DownLoadInfo info = list.get(i);
                if (info.getDownLoad_state() == 4) {
                    File targetFile = new File(info.getLesson_save_path());
                    if (!targetFile.exists()) {
                        //文件在将原来的文件删除后，标记成不存在
                        info.setDownLoad_state(5);
                        dao.update(database, info);
                    }
                } else {
                    //在可下载状态时，判断任务队列中是否含此任务
                    if (!tasks.containsKey(info.getLesson_url())) {
                        info.setDownLoad_state(3);
                        dao.update(database, info);
                    }
                }
            }
        }

        return list;
    }

    /**
     * 获取所有下载完成的任务
     */
    public List<DownLoadInfo> getFinishedDownloads() {
        List<DownLoadInfo> all = dao.queryCompleted(database);
        List<DownLoadInfo> results = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            DownLoadInfo downLoadInfo = all.get(i);
            if (downLoadInfo.getDownLoad_state() == 4) {
                File targetFile = new File(downLoadInfo.getLesson_save_path());
                if (targetFile.exists()) {
                    results.add(downLoadInfo);
                }
            }
        }
        return results;
    }

    public boolean hasDownloads() {
        return dao.queryUnfinished(database).size() > 0;
    }

    public int getDownloadCount() {
        return dao.queryCount(database);
    }

    /**
     * 恢复未完成任务
     */
    public synchronized void restoreTasks() {
        //重新获取一次数据库
        this.database = dao.getReadableDatabase();
        List<DownLoadInfo> downloads = dao.queryUnfinished(database);
        if (null != downloads && downloads.size() > 0) {
            for (int i = 0; i < downloads.size(); i++) {
                final DownLoadTask task = new DownLoadTask(downloads.get(i), dao, handler);
                tasks.put(downloads.get(i).getLesson_url(), task);
                DownLoadExecutor.submit(task);
            }
        }
    }

    /**
     * 删除下载任务
     */
    public void deleteDownload(DownLoadInfo info) {
        Logger.d("删除=====" + info.getLesson_url());
        if (tasks.containsKey(info.getLesson_url())) {
            Logger.d("在线程池====删除=====" + info.getLesson_name());
            DownLoadTask task = tasks.get(info.getLesson_url());
            task.getInfo().setDownLoad_state(6);
            boolean isCanceled = DownLoadExecutor.cancel(task);
            if (isCanceled) {
                notifyPause(task.getInfo());
            }
            tasks.remove(info.getLesson_url());
        }

        info.setDownLoad_state(6);
        dao.delete(database, info);
        //处理UI
        sendStateMessage(info);

        // 删除下载后的文件
        File targetFile = new File(info.getLesson_save_path());
        if (targetFile.exists()) {
            targetFile.delete();
        }
    }

    /**
     * 暂停下载任务
     */
    public void pauseDownload(DownLoadInfo info) {

        info.setDownLoad_state(3);
        dao.update(database, info);
        //处理UI
        sendStateMessage(info);

        if (tasks.containsKey(info.getLesson_url())) {
            DownLoadTask task = tasks.get(info.getLesson_url());
            task.getInfo().setDownLoad_state(3);
            boolean isCanceled = DownLoadExecutor.cancel(task);
            if (isCanceled) {
                notifyPause(task.getInfo());
            }
        }
    }

    /**
     * register Observer
     */
    @Override
    public void registerObserver(DownLoadListener observer) {

        if (!DownLoadSubject.observers.contains(observer)) {
            DownLoadSubject.observers.add(observer);
        }
    }

    /**
     * remove Observer
     */
    @Override
    public void removeObserver(DownLoadListener observer) {

        DownLoadSubject.observers.remove(observer);
    }

    @Override
    public void notifyUpdate(DownLoadInfo info) {

        for (int i = 0; i < DownLoadSubject.observers.size(); i++) {
            DownLoadListener listener = DownLoadSubject.observers.get(i);
            listener.onUpdate(info);
        }
    }

    @Override
    public void notifyPause(DownLoadInfo info) {

        for (int i = 0; i < DownLoadSubject.observers.size(); i++) {
            DownLoadListener listener = DownLoadSubject.observers.get(i);
            listener.onPause2(info);
        }
    }

    @Override
    public void notifyWait(DownLoadInfo info) {

        for (int i = 0; i < DownLoadSubject.observers.size(); i++) {
            DownLoadListener listener = DownLoadSubject.observers.get(i);
            listener.onWait(info);
        }
    }

    /**
     * 插入一个下载任务
     *
     * @param info 任务信息
     */
    public synchronized void addDownload(DownLoadInfo info, Context context) {

        Long res = StorageUtils.INSTANCE.getAvailableBytes();
        if (info.getLesson_size() >= res) {
            AppUtils.INSTANCE.showCenteredIconToast(context, context.getResources().getString(R.string.nomoremember), null);
            return;
        }
        if (!dao.exists(database, info)) {
            Logger.d("不存在下载信息，插入一条数据库数据");
            dao.insert(database, info);
        }
        DownLoadInfo existInfo;
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        //根据条件查询是否存在当前下载信息
        existInfo = dao.queryByLesson(database, info.getLesson_id(), info.getLesson_type(),
                info.getClass_id() + "");

        if (existInfo == null) {
            Logger.d("不存在下载信息，插入一条数据库数据");
            dao.insert(database, info);

        } else {
            //有下载信息，则向下进行判断
            info = existInfo;
        }

        Logger.d("进来的状态====" + info.getDownLoad_state());

        //若状态为完成，则判断下载文件是否存在
        if (info.getDownLoad_state() == 4) {
            File targetFile = new File(info.getLesson_save_path());
            if (!targetFile.exists()) {
                Logger.d("基本不存在===STATE_ERROR======");
                info.setDownLoad_state(5);
                //文件在将原来的文件删除后，标记成不存在err
                dao.update(database, info);
                //处理UI
                sendStateMessage(info);
            }
        } else if (info.getDownLoad_state() == -1
                || info.getDownLoad_state() == 3
                || info.getDownLoad_state() == 5
                || info.getDownLoad_state() == 6) {

            //存在，设置状态未等待状态，且添加任务队列中
            info.setDownLoad_state(1);
            dao.update(database, info);
            //处理UI
            sendStateMessage(info);
            DownLoadTask task = new DownLoadTask(info, dao, handler);
            tasks.put(info.getLesson_url(), task);
            Logger.d("加入下载队列==" + info.getLesson_url() + "是否包含 key====" + tasks.containsKey(info.getLesson_url()));
            DownLoadExecutor.submit(task);

        } else if (info.getDownLoad_state() == 0
                || info.getDownLoad_state() == 2
                || info.getDownLoad_state() == 1) {

            Logger.d("下载队列==" + info.getLesson_url() + "是否包含 key====" + tasks.containsKey(info.getLesson_url()));
            if (tasks.containsKey(info.getLesson_url())) {
                Logger.d("containsKey===STATE_PAUSED=====" + info.getSingle_id());
                info.setDownLoad_state(1);
                dao.update(database, info);
                //处理UI
                sendStateMessage(info);
                DownLoadTask task = tasks.get(info.getLesson_url());
                task.getInfo().setDownLoad_state(3);
                boolean isCanceled = DownLoadExecutor.cancel(task);
                if (isCanceled) {
                    notifyPause(task.getInfo());
                }
                tasks.remove(info.getLesson_url());
            } else {
                Logger.d("不在线程池==STATE_PAUSED=====");
                info.setDownLoad_state(3);
                dao.update(database, info);
                //处理UI
                sendStateMessage(info);
            }
        }
    }

    @Override
    public void notifyCancel(DownLoadInfo info) {

        for (int i = 0; i < DownLoadSubject.observers.size(); i++) {
            DownLoadListener listener = DownLoadSubject.observers.get(i);
            listener.onCancel(info);
        }
    }

    @Override
    public void notifyFinish(DownLoadInfo info) {

        for (int i = 0; i < DownLoadSubject.observers.size(); i++) {
            DownLoadListener listener = DownLoadSubject.observers.get(i);
            listener.onFinish(info);
        }
    }

    @Override
    public void notifyStart(DownLoadInfo info) {

        for (int i = 0; i < DownLoadSubject.observers.size(); i++) {
            DownLoadListener listener = DownLoadSubject.observers.get(i);
            listener.onStart2(info);
        }
    }

    @SuppressLint("HandlerLeak")
    private class StateHandler extends Handler {

        private StateHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {

            DownLoadInfo info = (DownLoadInfo) msg.obj;
            for (int i = 0; i < DownLoadSubject.observers.size(); i++) {
                DownLoadListener listener = DownLoadSubject.observers.get(i);
                switch (info.getDownLoad_state()) {
                    case 0:
                        listener.onStart2(info);
                        break;
                    case 1:
                        listener.onWait(info);
                        break;
                    case 2:
                        listener.onUpdate(info);
                        break;
                    case 3:
                        listener.onPause2(info);
                        break;
                    case 4:
                        listener.onFinish(info);
                        break;
                    case 5:
                        listener.onFail(info);
                        break;
                    case 6:
                        listener.onCancel(info);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * 根据条件查找完成的下载信息
     *
     * @param LESSON_ID   课程 id
     * @param CLASS_TYPE  课程类型
     * @param CLASS_INDEX 课程序号
     */
    public DownLoadInfo findDownload(int LESSON_ID, String CLASS_TYPE, String CLASS_INDEX) {
        DownLoadInfo info = dao.queryByLesson(database, LESSON_ID, CLASS_TYPE, CLASS_INDEX);
        if (info != null && info.getDownLoad_state() == 4) {
            // 视频文件不存在，则设置为错误状态
            File targetFile = new File(info.getLesson_save_path());
            if (!targetFile.exists()) {
                //文件在将原来的文件删除后，标记成不存在
                info.setDownLoad_state(5);
                dao.update(database, info);
            }
        }

        return info;
    }


    /**
     * 查找下载完成的信息
     *
     * @param LESSON_ID  课程id
     * @param CLASS_TYPE 课程类型
     */
    public List<DownLoadInfo> getFinishedByKey(String LESSON_ID, String CLASS_TYPE) {
        List<DownLoadInfo> all = dao.queryListByKey(database, LESSON_ID, CLASS_TYPE);
        List<DownLoadInfo> results = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            DownLoadInfo downloadInfo = all.get(i);
            if (downloadInfo.getDownLoad_state() == 4) {
                File targetFile = new File(downloadInfo.getLesson_save_path());
                if (targetFile.exists()) {
                    results.add(downloadInfo);
                }
            }
        }

        return results;
    }

    @Override
    public void notifyFail(DownLoadInfo info) {

        for (int i = 0; i < DownLoadSubject.observers.size(); i++) {
            DownLoadListener listener = DownLoadSubject.observers.get(i);
            listener.onFail(info);
        }
    }

    public void release() {
        DownLoadExecutor.shutdown();
        DownLoadSubject.observers.clear();
        tasks.clear();
        if (null != activeInfo && activeInfo.getDownLoad_state() == 2) {
            activeInfo.setDownLoad_state(1);
            dao.update(database, activeInfo);
        }
        instance = null;
    }

}
