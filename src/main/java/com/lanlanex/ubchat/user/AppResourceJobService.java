/*
 * Downloads app display assets (badge images, car images with their svga or mp4 animations, video
 * gift animations and draw-card images) into local cache folders, as queued background work. Each
 * enqueue helper puts a task name under KEY_TASK, and onHandleWork dispatches on it. Full syncs
 * call a server list endpoint asynchronously and hand the JSON to a worker thread. That thread
 * compares the server version with one saved in SpUtils and downloads only entries that are new or
 * changed. downloadFile and downloadResourceWrite2File write each file through a temp file and
 * post LiveBus events for gift and car results.
 */
package com.lanlanex.ubchat.user;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.SafeJobIntentService;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.reflect.TypeToken;
import com.lanlanex.ubchat.DownloadResourceEntity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.UserUseJoinRoomEntity;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.sp.SpUtils;
import com.lanlanex.ubchat.user.data.model.CarResourceBean;
import com.lanlanex.ubchat.user.data.model.DrawCardResourceEntity;
import com.lanlanex.ubchat.user.data.model.MineDressBean;
import com.lanlanex.ubchat.user.data.model.VideoGiftResourceBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载资源的后台分发类  ，下载座驾、徽章、音视频礼物、抽卡资源
 */
public class AppResourceJobService extends SafeJobIntentService {

  /**
   * Log tag for every message written by this service and its worker threads.
   */
  private static final String TAG = "AppResourceJobService";
  /**
   * Task value for a full badge sync; onHandleWork routes it to getBadgeResource.
   */
  public static final String TASK_DOWNLOAD_BADGE = "TASK_DOWNLOAD_BADGE";
  /**
   * Every enqueue helper passes this same id, since JobIntentService expects one job id for all
   * work queued to one service class.
   */
  private static final int JOB_ID = 1000;
  public static final String TASK_DOWNLOAD_ZUO_JIA = "TASK_DOWNLOAD_ZUO_JIA";
  public static final String TASK_DOWNLOAD_TAME_PK_DRAW_CARDS = "TASK_DOWNLOAD_TAME_PK_DRAW_CARDS";
  public static final String TASK_DOWNLOAD_VIDEO_GIFT = "TASK_DOWNLOAD_VIDEO_GIFT";
  public static final String TASK_DOWNLOAD_SINGLE_BADGE = "TASK_DOWNLOAD_SINGLE_BADGE";
  public static final String TASK_DOWNLOAD_SINGLE_GIFT = "TASK_DOWNLOAD_SINGLE_GIFT";
  public static final String TASK_DOWNLOAD_SINGLE_CAR = "TASK_DOWNLOAD_SINGLE_CAR";

  /**
   * Intent extra that holds one of the TASK_ values; onHandleWork switches on it.
   */
  public static final String KEY_TASK = "KEY_TASK";
  public static final String KEY_BADGE_ID = "KEY_BADGE_ID";
  public static final String KEY_GIFT_ID = "KEY_GIFT_ID";
  public static final String KEY_GIFT_TYPE = "KEY_GIFT_TYPE";
  public static final String KEY_GIFT_BASE_URL = "KEY_GIFT_BASE_URL";

  /**
   * Holds the same string as KEY_BADGE_ID, so a car id sent by enqueueReloadCarWork is read back
   * in onHandleWork under KEY_BADGE_ID.
   */
  public static final String KEY_CAR_ID = "KEY_BADGE_ID";//座驾ID

  /**
   * SpUtils key for the last badge list version that was fully saved; -1 is read when it is
   * absent.
   */
  public static final String KEY_LOCAL_VERSION = "KEY_LOCAL_VERSION";
  public static final String KEY_LOCAL_CAR_VERSION = "KEY_LOCAL_CAR_VERSION";
  /**
   * SpUtils key for the car list JSON from the last synced version, parsed back into
   * CarResourceBean entries on the next run.
   */
  public  static final  String KEY_LOCAL_CAR_LIST_DATA="KEY_LOCAL_CAR_LIST_DATA";
  public static final String KEY_LOCAL_VIDEO_GIFT_VERSION = "KEY_LOCAL_VIDEO_GIFT_VERSION";

  /**
   * SpUtils key for the gift list JSON, compared entry by entry by gid and addtime on the next
   * sync.
   */
  public static final String KEY_LOCAL_VIDEO_GIFT_LIST_DATA = "KEY_LOCAL_VIDEO_GIFT_LIST_DATA";

  /**
   * Carries the animation kind for a single car reload; only "svga" and "mp4" start a download.
   */
  public static final String KEY_IS_RELOAD_TYPE = "KEY_IS_RELOAD_TYPE";

  /**
   * Tells the single car download whether to post the join-room auto-play events once the file is
   * saved.
   */
  public static final String KEY_CAR_IS_AUTO_PLAY = "KEY_CAR_IS_AUTO_PLAY";

  public static final String KEY_LOCAL_DRAW_CARDS_VERSION = "KEY_LOCAL_DRAW_CARDS_VERSION";
  /**
   * SpUtils key for the draw-card list JSON; entries are matched by url on the next sync.
   */
  public static final String KEY_LOCAL_CARD_CARD_LIST_DATA = "KEY_LOCAL_CARD_CARD_LIST_DATA ";

  /**
   * One client is shared by the list requests and by the blocking file downloads.
   */
  private final OkHttpClient okHttpClient = new OkHttpClient();

  /**
   * Target folders for each resource kind; they are set and created in onCreate, before any work
   * is handled.
   */
  private File carImageFileCacheDir;
  private File badgeImageFileCacheDir;
  private File zuojiaCacheDir;
  private File videoGiftCacheDir;
  private File drawCardsCacheDir;

  /**
   * Queues a full badge sync, which is the task whose helper carries no resource-specific name.
   */
  public static void enqueueWork(Context context) {
    Intent intent = new Intent();
    intent.putExtra(KEY_TASK, TASK_DOWNLOAD_BADGE);
    enqueueWork(context, AppResourceJobService.class, JOB_ID, intent);
  }

  public static void enqueueZuoJiaWork(Context context) {
    Intent intent = new Intent();
    intent.putExtra(KEY_TASK, TASK_DOWNLOAD_ZUO_JIA);
    enqueueWork(context, AppResourceJobService.class, JOB_ID, intent);
  }

  public static void enqueueDrawCardWork(Context context) {
    Intent intent = new Intent();
    intent.putExtra(KEY_TASK, TASK_DOWNLOAD_TAME_PK_DRAW_CARDS);
    enqueueWork(context, AppResourceJobService.class, JOB_ID, intent);
  }

  public static void enqueueVideoGiftWork(Context context) {
    AppLogger.logInfo(TAG, "getVideoGiftResource");
    Intent intent = new Intent();
    intent.putExtra(KEY_TASK, TASK_DOWNLOAD_VIDEO_GIFT);
    enqueueWork(context, AppResourceJobService.class, JOB_ID, intent);
  }

  /**
   * Queues the download of one badge; the id is stored in reloadBadgeId and fetched by
   * BadgeSyncThread before its version check.
   */
  public static void enqueueReloadWork(Context context, String badgeId) {
    Intent intent = new Intent();

    intent.putExtra(KEY_TASK, TASK_DOWNLOAD_SINGLE_BADGE);
    intent.putExtra(KEY_BADGE_ID, badgeId);
    enqueueWork(context, AppResourceJobService.class, JOB_ID, intent);
  }


  /**
   * giftType 2 downloads an svga and 3 an mp4; other values, or giftId 0, make onHandleWork
   * download nothing.
   */
  public static void enqueueReloadGiftWork(Context context, int giftId, int giftType) {
    Intent intent = new Intent();

    intent.putExtra(KEY_TASK, TASK_DOWNLOAD_SINGLE_GIFT);
    intent.putExtra(KEY_GIFT_ID, giftId);
    intent.putExtra(KEY_GIFT_TYPE, giftType);
    enqueueWork(context, AppResourceJobService.class, JOB_ID, intent);
  }

  /**
   * 单独下载座驾
   * @param context
   * @param carId 座驾ID
   * @param auto 是否要自动展示
   */
  public static void enqueueReloadCarWork(Context context, int carId,String  isReloadType,boolean auto) {
    // The id goes in as an int under KEY_BADGE_ID and is read back with getIntExtra, so a value of
    // 0 makes onHandleWork return at once.
    AppLogger.logInfo(TAG,"单独下载座驾 id ==="+carId);
    Intent intent = new Intent();
        intent.putExtra(KEY_TASK, TASK_DOWNLOAD_SINGLE_CAR);
        intent.putExtra(KEY_BADGE_ID, carId);
        intent.putExtra(KEY_IS_RELOAD_TYPE, isReloadType);
        intent.putExtra(KEY_CAR_IS_AUTO_PLAY, auto);//是否自动播放
        enqueueWork(context, AppResourceJobService.class, JOB_ID, intent);
  }


  /**
   * Fetches the badge list without blocking; the service's onHandleWork returns before the
   * response arrives, and the parsing and downloads run on a separate BadgeSyncThread.
   */
  private void getBadgeResource() {
    String url = ApiUrls.defaultApiHost + "/common/appResource/getSourceList";
    Request request = new Request.Builder().url(url).build();
    // A failed request is dropped silently, so the saved badge version stays as it was and the
    // next sync tries again.
    okHttpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {

      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // With no body there is nothing to parse, and no worker thread starts.
        if (response.body() == null) {
          return;
        }
        // The body is read on OkHttp's callback thread; the parsing and file downloads are moved
        // to a new thread because downloadResourceWrite2File blocks.
        String result = response.body().string();
        AppLogger.logInfo(TAG, result);
        BadgeSyncThread badgeSyncThread = new BadgeSyncThread(result);
        badgeSyncThread.start();
      }
    });

  }

  /**
   * Fetches the car list; CarSyncThread also saves the resource hosts that a later single car
   * reload needs.
   */
  private void getZuoJiaResource() {
    String url = ApiUrls.defaultApiHost + "/common/appResource/getCarResource";
    Request request = new Request.Builder().url(url).build();
    okHttpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {

      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        if (response.body() == null) {
          return;
        }
        String result = response.body().string();
        CarSyncThread carSyncThread = new CarSyncThread(result);
        carSyncThread.start();
      }
    });
  }

  /**
   * Resolves and creates every cache folder before onHandleWork can run, since downloadFile only
   * returns early when a folder is null, not when it is missing.
   */
  @Override
  public void onCreate() {
    super.onCreate();

    carImageFileCacheDir = new File(CommonKeys.AppConfig.carImageDir);
    badgeImageFileCacheDir = new File(CommonKeys.AppConfig.badgeImageDir);
    // The car, gift and draw-card animation folders share the u_cache/mp4 parent under the app's
    // external Movies folder.
    zuojiaCacheDir = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "/u_cache/mp4/car");

    videoGiftCacheDir = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "/u_cache/mp4/gift");
    // This folder is created with mkdir, which needs its parent to exist; videoGiftCacheDir is
    // made with mkdirs just before it, so u_cache/mp4 is already in place.
    drawCardsCacheDir = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "/u_cache/mp4/cards");

    if (!carImageFileCacheDir.exists()) {
      carImageFileCacheDir.mkdirs();
    }

    if (!badgeImageFileCacheDir.exists()) {
      badgeImageFileCacheDir.mkdirs();
    }

    if (!zuojiaCacheDir.exists()) {
      zuojiaCacheDir.mkdirs();
    }

    if (!videoGiftCacheDir.exists()) {
      videoGiftCacheDir.mkdirs();
    }

    if (!drawCardsCacheDir.exists()) {
      drawCardsCacheDir.mkdir();
    }

    AppLogger.logInfo(TAG, "carImageFileCacheDir：" + carImageFileCacheDir.getAbsolutePath());
    AppLogger.logInfo(TAG, "badgeImageFileCacheDir：" + badgeImageFileCacheDir.getAbsolutePath());
    AppLogger.logInfo(TAG, "zuojiaCacheDir：" + zuojiaCacheDir.getAbsolutePath());
    AppLogger.logInfo(TAG, "videoGiftCacheDir：" + videoGiftCacheDir.getAbsolutePath());
    AppLogger.logInfo(TAG, "drawCardsCacheDir：" + drawCardsCacheDir.getAbsolutePath());

  }




  /**
   * Fetches the draw-card list; DrawCardSyncThread compares entries by image url rather than by
   * id.
   */
  private void getDrawCardResource() {
    String url = ApiUrls.defaultApiHost + "/common/appResource/getpenaltyitems";
    Request request = new Request.Builder().url(url).build();
    okHttpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {

      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        if (response.body() == null) {
          return;
        }
        String result = response.body().string();
        AppLogger.logInfo(TAG, "getDrawCardResource result:\n" + result);
        DrawCardSyncThread drawCardSyncThread = new DrawCardSyncThread(result);
        drawCardSyncThread.start();
      }
    });
  }


  /**
   * Logs request failures, unlike the other list fetches, and hands the gift JSON to
   * VideoGiftSyncThread.
   */
  public void getVideoGiftResource() {
    AppLogger.logInfo(TAG, "getVideoGiftResource");
    String url = ApiUrls.defaultApiHost + "/common/appResource/getGiftResource?os=1";
    Request request = new Request.Builder().url(url).build();
    okHttpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        AppLogger.logInfo(TAG,"onFailure:礼物  "+e.getMessage());
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        if (response.body() == null) {
          return;
        }
        String result = response.body().string();
        AppLogger.logInfo(TAG,"礼物数据===》"+ result);
        VideoGiftSyncThread videoGiftSyncThread=new VideoGiftSyncThread(result);
        videoGiftSyncThread.start();
      }
    });
  }


  /**
   * Syncs gift animations: it skips everything when the saved version is at least the server
   * version, then downloads gifts whose gid is new or whose addtime changed.
   */
  class VideoGiftSyncThread extends Thread {
    /**
     * The base formats join baseUrl and gid with no separator, so gid 15 gives "<baseUrl>15.svga"
     * on the server and "15.svga" on disk.
     */
    String svgaBaseFormat = "%s%s.svga";
    String svgaFormat = "%s.svga";
    String mp4BaseFormat = "%s%s.mp4";
    String mp4Format = "%s.mp4";
    private final String json;

    public VideoGiftSyncThread(String json) {
      this.json = json;
    }

    @Override
    public void run() {
      try {
        // A body that is not JSON, or lacks giftList, ends in the JSONException handler below, and
        // nothing is saved.
        JSONObject obj = new JSONObject(json);
        JSONObject data = obj.optJSONObject("data");
        if (data == null) {
          return;
        }

        String baseUrl = (String) data.opt("baseUrl");
        int version = (Integer) data.opt("version");

        // -1 is read when nothing is saved yet, so the first run passes the check for any version
        // of 0 or above.
        int localVersion = SpUtils.getInt(KEY_LOCAL_VIDEO_GIFT_VERSION, -1);
        AppLogger.logInfo(TAG, "video localversion:" + localVersion);
        AppLogger.logInfo(TAG, "video version:" + version);
        JSONArray giftArray = data.getJSONArray("giftList");
        // Equal versions also skip, so files only change when the server raises the version
        // number.
        if (localVersion >= version) {
          return;
        }

        //先比较当前的版本号，然后开始逐一比较文件列表。
        String localVideoGiftList = SpUtils.getString(KEY_LOCAL_VIDEO_GIFT_LIST_DATA);
        AppLogger.logInfo(TAG, "video :localVideoGiftList" + localVideoGiftList);

        // Stays null on the first sync, and findVideoGiftResource then returns null for every gid,
        // so all gifts are downloaded.
        List<VideoGiftResourceBean> resourceBeanList = null;
        if (!TextUtils.isEmpty(localVideoGiftList)) {
          resourceBeanList = GsonUtils.fromJson(localVideoGiftList, new TypeToken<List<VideoGiftResourceBean>>() {
          }.getType());
        }
        AppLogger.logInfo(TAG, "video:resourceBeanList" + resourceBeanList);
        // The new version is stored before the download loop starts.
        SpUtils.putInt(KEY_LOCAL_VIDEO_GIFT_VERSION, version);

        for (int i = 0; i < giftArray.length(); i++) {
          JSONObject giftItem = giftArray.getJSONObject(i);
          int gid = giftItem.getInt("gid");
          long addtime = giftItem.getInt("addtime");
          String restype = giftItem.getString("restype");

          //判断是否需要更新。
          VideoGiftResourceBean videoGiftResourceBean = findVideoGiftResource(gid, resourceBeanList);
          // Example: a saved entry with gid 15 and addtime 100 against a server entry with gid 15
          // and addtime 100 is skipped; addtime 120, or a gid with no saved entry, is downloaded
          // again.
          if (videoGiftResourceBean != null && videoGiftResourceBean.getAddtime() == addtime) {
            AppLogger.logInfo(TAG, "data:没有修改，继续遍历下一个");
            continue;
          }
          AppLogger.logInfo(TAG, "data:不存在，或者需要更新");
          // restype "2" is an svga and "3" an mp4; any other type is left out of the downloads but
          // still stored in the saved list below.
          if (TextUtils.equals(restype, "2")) {
            //重新下载svga
            String giftImgUrl = String.format(svgaBaseFormat, baseUrl, gid);
            //保存的文件名称
            String fileName = String.format(svgaFormat, gid);
            // downloadFile blocks until this file is done, so the gifts are fetched one after
            // another on this thread.
            downloadFile(videoGiftCacheDir, fileName,giftImgUrl, new DownloadResourceEntity("1", "2"));
          } else if (TextUtils.equals(restype, "3")) {
            //类型是mp4，重新下载mp4
            String giftImgUrl = String.format(mp4BaseFormat, baseUrl, gid);
            String fileName = String.format(mp4Format, gid);
            downloadFile(videoGiftCacheDir, fileName,giftImgUrl, new DownloadResourceEntity("1", "3"));
          }
        }

        // The raw server array is stored and becomes the baseline that the next sync compares
        // against.
        SpUtils.putString(KEY_LOCAL_VIDEO_GIFT_LIST_DATA, giftArray.toString());
      } catch (JSONException e) {
        AppLogger.logError(TAG, "DownloadVideoGiftThread:error" + e.getMessage());
        e.printStackTrace();
      }

    }
  }


  /**
   * Syncs car resources: each new or changed car gets its png preview plus, depending on
   * resource_type, an svga or mp4 animation.
   */
  class CarSyncThread extends Thread {
    String svgaBaseFormat = "%s%s.svga";
    String svgaFormat = "%s.svga";
    String mp4BaseFormat = "%s%s.mp4";
    String mp4Format = "%s.mp4";
    String pngBaseFormat = "%s%s.png";
    String pngFormat = "%s.png";
    private final String json;

    public CarSyncThread(String json) {
      this.json = json;
    }

    @Override
    public void run() {
      try {
        JSONObject o = new JSONObject(json);
        //所有资源的base url
        JSONObject data = o.optJSONObject("data");
        if (data == null) {
          return;
        }
        // baseUrl、imgUrl为 座驾的前缀
        String baseUrl = (String) data.opt("baseUrl");
        String imgUrl = (String) data.opt("imgUrl");
        // These are written before the version check, so they are filled on every car sync, even
        // when nothing needs downloading; the single car reload in onHandleWork builds its urls
        // from them.
        ApiUrls.backupHost=baseUrl;//保存座驾资源地址，单独下载座驾时使用
        ApiUrls.backupPath=imgUrl;

        //当前资源的版本。
        int version = (Integer) data.opt("version");
        // -1 when no car version has been saved yet.
        int localVersion = SpUtils.getInt(KEY_LOCAL_CAR_VERSION, -1);

        JSONArray carArray = data.getJSONArray("carList");
        AppLogger.logInfo(TAG,"data:carList==="+carArray.toString());
        if (localVersion >= version) {
          return;
        }

        //先比较当前的版本号，然后开始逐一比较文件列表。
        String localCarList = SpUtils.getString(KEY_LOCAL_CAR_LIST_DATA);
        AppLogger.logInfo(TAG, "data:localCarList" + localCarList);
        List<CarResourceBean> resourceBeanList = null;//本地座驾资源列表
        if(!TextUtils.isEmpty(localCarList)){
          resourceBeanList= GsonUtils.fromJson(localCarList, new TypeToken<List<CarResourceBean>>() {
          }.getType());
        }
        AppLogger.logInfo(TAG, "data:resourceBeanList" + resourceBeanList);

        // The version is saved before the loop, as in the gift sync.
        SpUtils.putInt(KEY_LOCAL_CAR_VERSION, version);

        // Each car is matched by car_id against the saved list, and a car counts as unchanged only
        // when its addtime is equal.
        for (int i = 0; i < carArray.length(); i++) {
          JSONObject carItem = carArray.getJSONObject(i);
          int carId = carItem.getInt("car_id");
          long addtime = carItem.getInt("addtime");
          String resourceType = carItem.getString("resource_type");
          //判断是否需要更新。
          CarResourceBean carResourceBean = findCarResource(carId,resourceBeanList);
          if (carResourceBean != null && carResourceBean.getAddtime() == addtime) {
            //没有修改，继续遍历下一个
            AppLogger.logInfo(TAG, "data:没有修改，继续遍历下一个");
            continue;
          }
          AppLogger.logInfo(TAG, "data:不存在，或者需要更新");
          //重新下载png
          String pngUrl = String.format(pngBaseFormat, imgUrl, carId);
          String pngLocalName = String.format(pngFormat, carId);
          // The png comes from imgUrl, while the animation below comes from baseUrl; e.g. car 7
          // gives "<imgUrl>7.png" and "<baseUrl>7.svga".
          downloadFile(carImageFileCacheDir, pngLocalName,pngUrl, new DownloadResourceEntity(0, "-1", "1"));

          // Any resource_type other than "svga" or "mp4" downloads only the png.
          if (TextUtils.equals(resourceType, "svga")) {
            //类型是svga，重新下载svga
            String svgaLocaName = String.format(svgaFormat, carId);
            String giftImgUrl = String.format(svgaBaseFormat, baseUrl, carId);
            downloadFile(zuojiaCacheDir,svgaLocaName,  giftImgUrl, new DownloadResourceEntity(carId, "0", "2"));
          } else if (TextUtils.equals(resourceType, "mp4")) {
            //类型是mp4，重新下载mp4
            String mp4LocalName = String.format(mp4Format, carId);
            String giftImgUrl = String.format(mp4BaseFormat, baseUrl, carId);

            downloadFile(zuojiaCacheDir, mp4LocalName,giftImgUrl, new DownloadResourceEntity(carId, "0", "3"));
          }
        }

        //最终的文件全都处理完毕，这里写入数据。
        SpUtils.putString(KEY_LOCAL_CAR_LIST_DATA, carArray.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Syncs badge images; a pending single-badge reload is handled first, then the full list when
   * the server version is newer.
   */
  class BadgeSyncThread extends Thread {
    String pngBaseFormat = "%s%s.png";
    String pngFormat = "%s.png";
    private final String json;

    public BadgeSyncThread(String json) {
      this.json = json;
    }

    /**
     * Downloads run one at a time on this thread because downloadFile blocks until each file is
     * written.
     */
    @Override
    public void run() {
      try {
        JSONObject o = new JSONObject(json);
        //先获取baseUrl，然后判断现在有的本地的徽章版本数字，和远程的比较
        JSONObject data = o.optJSONObject("data");
        if (data == null) {
          return;
        }

        String baseUrl = (String) data.opt("baseUrl");
        int version = (Integer) data.opt("version");
        int localVersion = SpUtils.getInt(KEY_LOCAL_VERSION, -1);

        AppLogger.logInfo(TAG, "localversion:" + localVersion);
        AppLogger.logInfo(TAG, "version:" + version);

        //如果是需要重新下载一个勋章，则下载一个勋章
        if (!TextUtils.isEmpty(reloadBadgeId)) {
          // The reload runs before the version check, so the badge is fetched even when the saved
          // version is current.
          String badgeUrl = String.format("%s%s.png", baseUrl, reloadBadgeId);
          String fileName = String.format("%s.png", reloadBadgeId);
          AppLogger.logInfo(TAG,"重新下载Badge:="+ reloadBadgeId);
          downloadFile(badgeImageFileCacheDir,fileName, badgeUrl, new DownloadResourceEntity("2", "1"));
        }
        // badgeList is read before the version check, so a response missing it ends in the
        // JSONException handler even when the versions match.
        JSONArray badgeList = data.getJSONArray("badgeList");
        if (localVersion >= version) {
          return;
        }
        // The version is stored only after every badge file exists, so a later run with the same
        // server version fetches any badge that is still missing.
        boolean allBadgesSaved = true;
        //下载所有徽章,命名规则，badgeId.png
        for (int i = 0; i < badgeList.length(); i++) {
          // Badge entries are plain id strings; id "12" is fetched from "<baseUrl>12.png" and
          // saved as "12.png".
          String badgeId = (String) badgeList.get(i);
          String badgeUrl = String.format("%s%s.png", baseUrl, badgeId);
          String fileName = String.format("%s.png", badgeId);
          downloadFile(badgeImageFileCacheDir,fileName, badgeUrl, new DownloadResourceEntity("2", "1"));
          // downloadFile deletes the old file first and leaves it missing if the new download
          // fails, so this check sees failures from this run.
          if (!new File(badgeImageFileCacheDir, fileName).exists()) {
            allBadgesSaved = false;
          }
        }
        if (allBadgesSaved) {
          SpUtils.putInt(KEY_LOCAL_VERSION, version);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

    }
  }


  /**
   * Syncs draw-card images, treating any card whose url is in the saved list as already
   * downloaded.
   */
  class DrawCardSyncThread extends Thread {
    private final String json;

    public DrawCardSyncThread(String json) {
      this.json = json;
    }

    @Override
    public void run() {

      try {
        JSONObject o = new JSONObject(json);
        JSONObject data = o.optJSONObject("data");
        if (data == null) {
          return;
        }
        // The version goes through toString and parseInt, so both a JSON number and a numeric
        // string are accepted; a non-numeric string throws NumberFormatException, which the
        // JSONException handler below does not catch.
        int version = Integer.parseInt(data.opt("version").toString());
        int localversion = SpUtils.getInt(KEY_LOCAL_DRAW_CARDS_VERSION, -1);
        AppLogger.logInfo(TAG, "localversion:" + localversion);
        AppLogger.logInfo(TAG, "version:" + version);
        // -1 is the default when no draw-card version is saved, so the first response with a
        // version of 0 or above is processed.
        JSONArray list = data.getJSONArray("list");
        if (localversion >= version) {
          return;
        }

        //先比较当前的版本号，然后开始逐一比较文件列表。
        String localDrawCardList = SpUtils.getString(KEY_LOCAL_CARD_CARD_LIST_DATA);
        AppLogger.logInfo(TAG, "data:localDrawCardList" + localDrawCardList);
        List<DrawCardResourceEntity> resourceBeanList = null;
        if (!TextUtils.isEmpty(localDrawCardList)) {
          resourceBeanList = GsonUtils.fromJson(localDrawCardList, new TypeToken<List<DrawCardResourceEntity>>() {
          }.getType());
        }

        AppLogger.logInfo(TAG, "data:resourceBeanList" + resourceBeanList);
        // Stored before the downloads, like the car and gift versions.
        SpUtils.putInt(KEY_LOCAL_DRAW_CARDS_VERSION, version);

        // The saved list holds only urls, so a card whose id changes but whose url stays the same
        // is skipped.
        for (int i = 0; i < list.length(); i++) {
          JSONObject card = list.getJSONObject(i);
          int id = card.getInt("id");
          String url = card.getString("url");
          //和本地比较，去下载这个图片和数据。
          DrawCardResourceEntity cardResourceBean = findDrawCardResource(url, resourceBeanList);
          // A match means the url is unchanged; cards are not compared by any timestamp.
          if (cardResourceBean != null) {
            //没有修改，继续遍历下一个
            AppLogger.logInfo(TAG, "data:没有修改，继续遍历下一个");
            continue;
          }
          // Files are named by card id, e.g. id 4 is saved as "4.png".
          downloadFile(drawCardsCacheDir, id + ".png", url, new DownloadResourceEntity("3", "1"));
        }
        // The whole server list is saved as the new baseline after the loop.
        SpUtils.putString(KEY_LOCAL_CARD_CARD_LIST_DATA, list.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }


  /**
   * 判断文件是否存在，存在则先删除，然后重新下载
   *
   * @param fileCacheDir 保存目录
   */
  private void downloadFile(File fileCacheDir, String fileName, String url, DownloadResourceEntity badgeEntity) {
    // This message is logged for every call, whether or not the file exists.
    AppLogger.logInfo(TAG, fileName + " downloadFile not exists");

    // A null folder ends the call, so nothing is downloaded and no event is posted.
    if (fileCacheDir == null) {
      return;
    }

    // Both branches end in the same download; the only difference is that an existing file is
    // deleted first.
    File file = new File(fileCacheDir, fileName);
    if (!file.exists()) {
      AppLogger.logInfo(TAG, file.getAbsolutePath() + " downloadFile not exists");
      try {
        downloadResourceWrite2File(file, url, badgeEntity);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      AppLogger.logInfo(TAG, file.getAbsolutePath() + " downloadFile exists");
      try {
        //删除旧的，然后去重新下载
        file.delete();
        // After the delete, a failed download leaves no file at this path, which the badge sync
        // checks.
        downloadResourceWrite2File(file, url, badgeEntity);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Blocking download: the body goes to a sibling temp file, and only a fully copied body is
   * renamed onto the target, so readers never see a half-written file at the final path.
   */
  private void downloadResourceWrite2File(File file, String giftImgUrl, DownloadResourceEntity mEntity) {
    // An empty url returns before any request, with no file change and no event, not even the car
    // failure event.
    if (TextUtils.isEmpty(giftImgUrl)) return;

    AppLogger.logInfo(TAG, "开始下载:" + giftImgUrl);
    // Asking for an uncompressed body keeps contentLength equal to the real byte count, which the
    // size check below relies on.
    Request request = new Request.Builder()
            .addHeader("Accept-Encoding", "identity") //忽略gzip压缩，否则下载前长度不对
            .url(giftImgUrl).build();
    //先下载一个临时文件
    File tempFile = new File(file.getAbsolutePath() + "temp");
    try {
      // execute runs the request on the calling thread, which is why every caller runs off the
      // main thread.
      Response response = okHttpClient.newCall(request).execute();
      InputStream is = null;
      byte[] buf = new byte[1024];
      boolean writtenToDisk = false;
      int len = 0;
      FileOutputStream fos = null;
      try {
        // OkHttp reports -1 when the length is unknown, so a body with no known length falls into
        // the invalid branch as well.
        long total = response.body().contentLength();
        is = response.body().byteStream();
        // Example: a 25-byte body, or one of unknown length, is skipped and writtenToDisk stays
        // false, so no rename happens; a 2048-byte body is copied in two 1024-byte reads.
        if (total <= 30) {
          AppLogger.logInfo(TAG, "删除无效文件：" + tempFile.getName());
          tempFile.delete();
          //文件无效，直接删除
        } else {
          fos = new FileOutputStream(tempFile);
          while ((len = is.read(buf)) != -1) {
            fos.write(buf, 0, len);
          }
          fos.flush();
          writtenToDisk = true;
          AppLogger.logInfo(TAG, "onResponse: finish：" + file.getName());
        }
      } catch (Exception e) {
        // Any error during the copy drops the partial temp file, and writtenToDisk stays false.
        tempFile.delete();
        AppLogger.logError(TAG, "onResponse: exception" + e.getMessage());
      } finally {
        if (is != null)
          is.close();
        if (fos != null)
          fos.close();

        // The rename and events run after the streams are closed in this finally block, so the
        // renamed file is complete.
        if (writtenToDisk) {
          //开始重新命名文件
          tempFile.renameTo(file);
          // Category "1" marks a gift resource; the event carries its resource type and final
          // path, e.g. ["3", ".../u_cache/mp4/gift/15.mp4"].
          if (TextUtils.equals(mEntity.category, "1")) {
            //礼物资源
            String[] str = new String[2];
            str[0] = mEntity.resourceType;
            str[1] = file.getAbsolutePath();

            // postValue is used because this runs on a worker thread.
            LiveBus.getInstance().postValue(CommonKeys.EventTopics.giftResourceDownloaded, str);
          } else if (TextUtils.equals(mEntity.category, "0")) {
            //座驾
            MineDressBean mineDressBean = new MineDressBean(false, "");
            // Both the dress item and the join-room entity are filled with the car id and its
            // animation kind, then posted.
            UserUseJoinRoomEntity userUseJoinRoomEntity = new UserUseJoinRoomEntity();
            mineDressBean.setId(mEntity.id + "");
            userUseJoinRoomEntity.setId(mEntity.id);

            // resourceType "2" maps to "svga" and "3" to "mp4"; any other value leaves the type
            // unset.
            if (TextUtils.equals(mEntity.resourceType, "2")) {
              //是svga类型，
              mineDressBean.setCar_resource_type("svga");
              userUseJoinRoomEntity.setCar_resource_type("svga");
            } else if (TextUtils.equals(mEntity.resourceType, "3")) {
              mineDressBean.setCar_resource_type("mp4");
              userUseJoinRoomEntity.setCar_resource_type("mp4");
            }
            // The car events are posted only when autoPlay is set, which only the single car
            // reload passes.
            if (mEntity.autoPlay) {
              LiveBus.getInstance().postValue(CommonKeys.EventTopics.carAutoPlayJoinRoom, userUseJoinRoomEntity);//自动展示
              LiveBus.getInstance().post(CommonKeys.EventTopics.mineDressCarUpdated, mineDressBean);
            }
          }
        } else {
          //下载失败
          if (TextUtils.equals(mEntity.category, "0") && mEntity.autoPlay) {
            // The failed-download event sends an empty MineDressBean to listeners waiting on this
            // car.
            LiveBus.getInstance().post(CommonKeys.EventTopics.mineDressCarUpdated, new MineDressBean(false, ""));
          }
        }
      }
    } catch (IOException e) {
      // Request failures before the copy also remove the temp file and send the same car failure
      // event.
      tempFile.delete();
      //下载失败
      if (TextUtils.equals(mEntity.category, "0") && mEntity.autoPlay) {
        LiveBus.getInstance().post(CommonKeys.EventTopics.mineDressCarUpdated, new MineDressBean(false, ""));
      }
    }
  }

  /**
   * Linear search that returns the first saved car with the given id, or null for a null or empty
   * list.
   */
  public CarResourceBean findCarResource(int carId, List<CarResourceBean> mResourceBeanList) {
    if(CollectionUtils.isEmpty(mResourceBeanList)){
      return null;
    }
    for (CarResourceBean resourceBean : mResourceBeanList) {
      if(resourceBean.getCar_id()==carId){
        return resourceBean;
      }
    }
    return null;
  }

  /**
   * Matches by exact url string through TextUtils.equals; returns null for a null or empty list or
   * when no entry matches.
   */
  public DrawCardResourceEntity findDrawCardResource(String url, List<DrawCardResourceEntity> mResourceBeanList) {
    if(CollectionUtils.isEmpty(mResourceBeanList)){
      return null;
    }
    for (DrawCardResourceEntity resourceBean : mResourceBeanList) {
      if(TextUtils.equals(url,resourceBean.getUrl())){
        return resourceBean;
      }
    }
    return null;
  }

  /**
   * Returns the first saved gift with the given gid, or null when there is none or the list is
   * null or empty.
   */
  public VideoGiftResourceBean findVideoGiftResource(int gid, List<VideoGiftResourceBean> mResourceBeanList) {
    if(CollectionUtils.isEmpty(mResourceBeanList)){
      return null;
    }
    for (VideoGiftResourceBean resourceBean : mResourceBeanList) {
      if(resourceBean.getGid()==gid){
        return resourceBean;
      }
    }
    return null;
  }

  /**
   * Written by onHandleWork and read later on a BadgeSyncThread; it is not cleared here, so each
   * later badge sync in this service instance downloads this badge again.
   */
  private String reloadBadgeId;

  /**
   * Runs on the JobIntentService work thread; the single car and single gift tasks download here,
   * while the full syncs only start async requests and return.
   */
  @Override
  protected void onHandleWork(Intent intent) {

    // The task name picks the branch; a value that matches no case does nothing.
    String action = intent.getStringExtra(KEY_TASK);
    switch (action) {
      case TASK_DOWNLOAD_BADGE:
        getBadgeResource();
        break;

      case TASK_DOWNLOAD_SINGLE_CAR:
        // The car id is read from KEY_BADGE_ID, the key enqueueReloadCarWork writes it under.
        int carId = intent.getIntExtra(KEY_BADGE_ID, 0);
        String isReloadType = intent.getStringExtra(KEY_IS_RELOAD_TYPE);
        boolean autoPlay = intent.getBooleanExtra(KEY_CAR_IS_AUTO_PLAY, false);
        // 0 is the getIntExtra default, so a missing id ends the task.
        if (carId == 0) {
          return;
        }
        //加载单个座驾
        String giftImgUrl = String.format("%s%s.png", ApiUrls.backupPath, carId);
        // The png is fetched on this work thread before the animation thread is started.
        String localName = String.format("%s.png", carId);
          //下载座驾png
        downloadFile(carImageFileCacheDir, localName,giftImgUrl, new DownloadResourceEntity(0, "-1", "1"));

        // The animation downloads on its own thread with autoPlay passed through, so the car
        // events are posted from that thread when it finishes.
        if (TextUtils.equals(isReloadType, "svga")) {
          // backupHost is only set after CarSyncThread has run, so the full car sync must have run
          // earlier for this url to have a host.
          new Thread(()->{
            String mp4LocalName = String.format("%s.svga", carId);
            String giftImgUrl2 = String.format("%s%s.svga", ApiUrls.backupHost, carId);
            downloadFile(zuojiaCacheDir,mp4LocalName, giftImgUrl2, new DownloadResourceEntity(carId, "0", "2", autoPlay));
          }).start();
        } else if (TextUtils.equals(isReloadType, "mp4")) {
          new Thread(()->{
            String mp4LocalName = String.format("%s.mp4", carId);
            String giftImgUrl2 = String.format("%s%s.mp4", ApiUrls.backupHost, carId);
            downloadFile(zuojiaCacheDir,mp4LocalName, giftImgUrl2, new DownloadResourceEntity(carId, "0", "3", autoPlay));
          }).start();
        }

        break;
      case TASK_DOWNLOAD_SINGLE_GIFT:
        AppLogger.logInfo(TAG, "下载单个礼物资源");
        // Single gift files take an "mgift" prefix, e.g. gift 15 gives "mgift15.svga", unlike
        // "15.svga" from the full gift sync.
        int giftId = intent.getIntExtra(KEY_GIFT_ID, 0);
        int giftType = intent.getIntExtra(KEY_GIFT_TYPE, 0);
        if (giftId == 0) {
          return;
        }
        // 2 downloads an svga from the svga url base and 3 an mp4 from the gift path base; other
        // types download nothing.
        if (giftType == 2) {
          AppLogger.logInfo(TAG, "svag类型");
          //类型是svga
          String giftImgUrl2 = String.format("%s%s.svga", ApiUrls.getSvgaUrl(), "mgift" + giftId);
          String localName2 = String.format("%s.svga", "mgift" + giftId);

          downloadFile(videoGiftCacheDir, localName2,giftImgUrl2, new DownloadResourceEntity("1", "2"));
        } else if (giftType == 3) {
          AppLogger.logInfo(TAG, "视频类型");
          //类型是mp4
          String giftImgUrl2 = String.format("%s%s.mp4", ApiUrls.getGiftPathUrl(), "mgift" + giftId);
          String localName2 = String.format("%s.mp4", "mgift" + giftId);
          downloadFile(videoGiftCacheDir,localName2, giftImgUrl2, new DownloadResourceEntity("1", "3"));
        }
        break;
      case TASK_DOWNLOAD_SINGLE_BADGE:
        // The id must be stored before getBadgeResource, because BadgeSyncThread reads the field
        // once the list response arrives.
        reloadBadgeId = intent.getStringExtra(KEY_BADGE_ID);
        getBadgeResource();
        break;
      // The remaining tasks only start the matching list request; their downloads happen later on
      // worker threads.
      case TASK_DOWNLOAD_ZUO_JIA:
        getZuoJiaResource();
        break;
      case TASK_DOWNLOAD_TAME_PK_DRAW_CARDS:
        getDrawCardResource();
        break;
      case TASK_DOWNLOAD_VIDEO_GIFT:
        getVideoGiftResource();
        break;

    }
  }


}
