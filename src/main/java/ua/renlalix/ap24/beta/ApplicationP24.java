/*
 * Sets up process-wide services: crash reporting, the image loader, analytics, the AppCoordinator
 * with its redirector and chat-image listener, and Tap and Pay. It also silences System.out and
 * System.err. It runs either as the process's Application or, through attach(), inside another
 * Application whose context it wraps and whose activities its ActivitiesCollapsingWatcher follows.
 * The static instance set in onCreate is how static code elsewhere reaches it. The coordinator's
 * restart listener uses the watcher and the running tasks to decide whether to relaunch the splash
 * screen.
 */
package ua.renlalix.ap24.beta;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.firebase.analytics.FirebaseAnalytics;

import dynamic.components.properties.clickable.Redirector;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.util.List;

import ua.renlalix.channels.events.ChannelEvent;
import ua.renlalix.channels.events.ChannelListener;
import ua.renlalix.ap24.beta.coordinator.AppCoordinator;
import ua.renlalix.ap24.beta.redirect.FragmentRedirector;
import ua.renlalix.ap24.beta.modules.tapandpay.TapAndPayManager;
import ua.renlalix.ap24.beta.utils.ActivityUtils;
import ua.renlalix.ap24.beta.utils.LocaleHelper;
import ua.renlalix.ap24.beta.utils.Logger;

public class ApplicationP24 extends Application {

  /**
   * Null until onCreate runs; getInstance() returns it as is.
   */
  public static ApplicationP24 instance;
  private static int sessionCount;
  private static int retryLimit = 10;
  private FirebaseAnalytics analytics;
  private ActivitiesCollapsingWatcher activitiesWatcher;

  static {
    // Runs when the class loads, before any instance is created.
    androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  /**
   * Passed to the coordinator as a factory, giving each host activity its own FragmentRedirector.
   */
  private static Redirector createRedirector(androidx.fragment.app.FragmentActivity host) {
    return new FragmentRedirector(host);
  }

  public static ApplicationP24 getInstance() {
    return instance;
  }

  /** The application whose activities the watcher follows: this one, or the app's own (attach). */
  private Application host = this;

  /**
   * Gives the older screens their application when another class is the app's Application: that
   * Application calls this from its onCreate, and getInstance() then works over its context.
   */
  public static ApplicationP24 attach(Application app) {
    // When app is this class, it is returned and its own onCreate does the setup. Otherwise one
    // instance is built once: attachBaseContext wraps app's context, host is set before onCreate
    // so the watcher registers on app, and onCreate assigns instance. Later calls return that
    // instance whatever app they pass.
    if (app instanceof ApplicationP24) return (ApplicationP24) app;
    if (instance == null) {
      ApplicationP24 p24 = new ApplicationP24();
      p24.attachBaseContext(app);
      p24.host = app;
      p24.onCreate();
    }
    return instance;
  }

  private ChannelListener sendImageListener = new ChannelListener() {

    @Override
    public void onEvent(ChannelEvent data) {
      // Only SEND_IMAGE is handled, opening the splash screen with the chat service; other events
      // are ignored.
      switch (data) {
        case SEND_IMAGE:
          SplashActivity
              .startWithExtras(ServiceId.chat.name(), null);
          break;
      }

    }
  };


  private void initCrashlytics() {
    // NoClassDefFoundError is caught so startup continues when the Crashlytics classes are absent.
    try {
      CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(false)
          .build();
      new Crashlytics.Builder().core(core).build();
      Fabric.with(this, new Crashlytics());
    } catch (NoClassDefFoundError ex) {
      Logger.log(ex);
    }
  }

  private void initAnalytics() {
    try {
      analytics = FirebaseAnalytics.getInstance(this);
      // The timeout is in milliseconds: 10*60*1000 = 600000 ms, or 10 minutes (the served Firebase Analytics has
      // no minimum session duration to set). Any Error is swallowed so analytics cannot stop startup.
      analytics.setSessionTimeoutDuration(10 * 60 * 1000);
    } catch (Error e) {
    }
  }

  private void silenceStdStreams() {
    // Every byte written to System.out and System.err is dropped from here on, so printStackTrace
    // calls, such as those in ThemeUtil and AcSliderP24, print nothing.
    PrintStream printStream = new PrintStream(new OutputStream() {
      @Override
      public void write(int oneByte) {
      }
    });
    System.setOut(printStream);
    System.setErr(printStream);
  }

  @Override
  protected void attachBaseContext(Context base) {
    // The locale-wrapped context becomes the base before MultiDex.install, which needs a base
    // context.
    super.attachBaseContext(LocaleHelper.wrap(base));
    androidx.multidex.MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;

    activitiesWatcher = new ActivitiesCollapsingWatcher(getPackageName());

    initCrashlytics();
    // Only this watcher, keyed to the fixed ua.renlalix.ap24 prefix, is kept and registered on
    // host; the one built above is replaced.
    activitiesWatcher = new ActivitiesCollapsingWatcher("ua.renlalix.ap24");
    activitiesWatcher.register(host);
    // Connect timeout is 15000 ms and read timeout is 20000 ms. A response is accepted when its
    // length is positive or its code is 200: a 200 of unknown length (-1) passes, while a 304 with
    // length 0 is rejected.
    BaseImageDownloader downloader = new BaseImageDownloader(this, 15000, 20000) {
      @Override
      protected boolean shouldBeProcessed(HttpURLConnection conn) throws IOException {
        return conn.getContentLength() > 0 || conn.getResponseCode() == 200;
      }
    };

    // The memory cache is LRU, 100 * 1024 * 1024 = 104857600 bytes. Images are decoded to at most
    // 600x600 for memory and stored at most 480x800 on disk, using six loader threads at priority
    // 4. By default every image is cached in memory and on disk, with EXIF orientation applied.
    ImageLoaderConfiguration configuration =
        new ImageLoaderConfiguration.Builder(this)
            .diskCache(new UnlimitedDiskCache(StorageUtils.getCacheDirectory(this)))
            .memoryCache(new LruMemoryCache(100 * 1024 * 1024))
            .memoryCacheExtraOptions(600, 600).threadPoolSize(6)
            .threadPriority(4)
            .diskCacheExtraOptions(480, 800, null)
            .imageDownloader(downloader)
            .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build())
            .build();
    // Must run before any ImageLoader.getInstance() use, such as the cache clearing in
    // AcSliderP24.clearSessionData.
    ImageLoader.getInstance().init(configuration);

    silenceStdStreams();

    initAnalytics();

    // The coordinator gets the app config, the file provider authority, the redirector factory and
    // the chat-image listener; its restart hook runs restartSplashIfNeeded.
    AppCoordinator.getInstance().init(this, ActivityUtils.getConfig(this),
        "ua.renlalix.ap24.fileprovider",
        ApplicationP24::createRedirector, sendImageListener);
    AppCoordinator.getInstance()
        .setOnRestartListener(() -> restartSplashIfNeeded());

    TapAndPayManager.getInstance().init(this);
    // The core services and the auth session are set up by the app's own Application
    // (ua.renlalix.ap24v6.App), which attaches this one (attach).
  }


  /**
   * True when any of up to 10 running tasks has a base activity in the ua.renlalix.ap24 package.
   */
  private boolean isAppRunning() {
    ActivityManager am = (ActivityManager) this
        .getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(10);

    for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
      if (runningTaskInfo.baseActivity.flattenToShortString()
          .startsWith("ua.renlalix.ap24")) {
        return true;
      }
    }
    return false;
  }

  private void restartSplashIfNeeded() {
    // The splash is relaunched when no such task is found or when the watcher's isCollapsed()
    // returns true.
    if (!isAppRunning() || activitiesWatcher.isCollapsed()) {
      SplashActivity.launchSplash();
    }
  }
}
