package com.brarofen.image.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.brarofen.image.ImageCallback;
import com.brarofen.image.ImageLoader;
import com.brarofen.mariosdk.utils.ResourceUtil;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Pictures by URL through ImageLoader (Volley) from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AsyncImageViewTest {

  /** Records what reaches setImageBitmap, as the SDK's circle views override it. */
  static class Recording extends AsyncImageView {
    final List<Bitmap> shown = new CopyOnWriteArrayList<Bitmap>();

    Recording() {
      super(RuntimeEnvironment.getApplication());
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
      shown.add(bm);
      super.setImageBitmap(bm);
    }
  }

  /** Loads the URL through one of the loader's get methods and waits for its picture. */
  private static Bitmap load(BiFunction<String, ImageCallback, ?> get, String url)
      throws InterruptedException {
    final List<Bitmap> got = new CopyOnWriteArrayList<Bitmap>();
    get.apply(url, (bitmap, loading) -> {
      if (!loading) {
        got.add(bitmap);
      }
    });
    for (int i = 0; i < 300 && got.isEmpty(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    return got.get(0);
  }

  @Test
  public void loadsTheDefaultThenTheUrlsPictureOnce() throws Exception {
    Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    picture.compress(Bitmap.CompressFormat.PNG, 100, png);
    final List<String> requests = new CopyOnWriteArrayList<String>();
    String setting = System.getProperty("wdj.server");
    StandInServer server = new StandInServer().add("/pictures/", ex -> {
      requests.add(ex.getRequestURI().getPath());
      StandInServer.reply(ex, 200, "image/png", png.toByteArray());
    }).start();
    // A loader left by an earlier test in this sandbox may wait on a delivery that the looper
    // reset dropped: start from a fresh one, as a new process would.
    java.lang.reflect.Field shared = AsyncImageView.class.getDeclaredField("imageLoader");
    shared.setAccessible(true);
    shared.set(null, null);
    try {
      int avatar = ResourceUtil.getDrawableId("mario_sdk_avatar_default");
      Recording first = new Recording();
      Recording second = new Recording();
      first.loadImage("http://images.example/pictures/a.png", avatar);
      second.loadImage("http://images.example/pictures/a.png", avatar);
      // The default first, at once.
      assertEquals(48, first.shown.get(0).getWidth());
      for (int i = 0; i < 300 && (first.shown.size() < 2 || second.shown.size() < 2); i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      }
      assertEquals(2, first.shown.size());
      assertEquals(30, first.shown.get(1).getWidth());
      assertEquals(20, ((BitmapDrawable) second.getDrawable()).getBitmap().getHeight());
      // One download served both views; a third view is served from memory.
      assertEquals(1, requests.size());
      Recording third = new Recording();
      third.loadImage("http://images.example/pictures/a.png", 0);
      assertEquals(30, third.shown.get(0).getWidth());
      assertEquals(1, requests.size());
      // The thumbnail and the full picture of one URL are cached apart.
      ImageLoader loader = AsyncImageView.getImageLoader(RuntimeEnvironment.getApplication());
      assertEquals(96, load(loader::getThumbnail, "http://images.example/pictures/b.png").getWidth());
      assertEquals(30, load(loader::getNetwork, "http://images.example/pictures/b.png").getWidth());
    } finally {
      server.stop();
      // Other stand-ins of this run stay reachable.
      if (setting != null) {
        System.setProperty("wdj.server", setting);
      }
    }
  }
}
