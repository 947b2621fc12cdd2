/*
 * Main-thread image loader that serves bitmaps from a memory cache or starts one background
 * request per cache key, collapsing concurrent callers onto it. Requests pass through startRequest
 * with a RequestFactory that fixes both the key and the work: a Volley load, or a disk-cache
 * resize, decode, fetch or thumbnail on the executor. Results return through deliverBitmap, which
 * caches them and moves the key's batch from inFlightRequests to deliveredBatches. A
 * BatchDispatcher posted on the main handler then delivers every queued batch at once.
 * startRequest and deliverBitmap touch these maps only on the main thread.
 */
package com.brarofen.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.ByteArrayPool;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.brarofen.base.http.HttpClientAdapter;
import com.brarofen.base.utils.BitmapUtils;
import com.brarofen.image.disk.DiskCache;
import com.brarofen.image.memory.MemoryCache;
import com.brarofen.image.memory.MemoryCacheWriter;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All methods in ImageLoader is NOT thread safe. They must invoked by the UI
 * thread.
 */
public class ImageLoader {
  // Bundles up the requests, mapping from source URL (parameterized by size) to a request
  // ImageContainer.
  private final HashMap<String, BatchedResponse> deferredRequests = new LinkedHashMap<String, BatchedResponse>();
  /**
   * Batches whose request has started, by cache key; a later startRequest for the same key joins
   * the batch instead of starting another request. An entry leaves when deliverBitmap gets its
   * result or its last container cancels.
   */
  private final HashMap<String, BatchedResponse> inFlightRequests = new HashMap<String, BatchedResponse>();
  /**
   * Batches that have their bitmap, waiting for the next BatchDispatcher run, which delivers and
   * clears them all.
   */
  final HashMap<String, BatchedResponse> deliveredBatches = new HashMap<String, BatchedResponse>();
  /**
   * Non-null while a dispatch is posted, so results arriving within its 100 ms delay share one
   * run; BatchDispatcher sets it back to null.
   */
  Runnable pendingDispatch;

  private final RequestExecutor executor;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final com.android.volley.toolbox.ImageLoader volleyLoader;
  final MemoryCache memoryCache;
  final DiskCache diskCache;

  /**
   * When false, get(url, cb, w, h) answers null at once without cache or network; the other get
   * variants do not read it.
   */
  private boolean cacheEnabled = true;
  /**
   * When true, new requests are parked unstarted in deferredRequests instead of being started and
   * put in flight.
   */
  private boolean batchingEnabled = false;
  private Resources resources;

  /**
   * Without a pool, a 131072-byte (128 KiB) one is made and shared by the Volley network and the
   * disk cache. Volley's loader gets a cache that stores nothing, so memoryCache is the only
   * in-memory store, and the Volley queue is already running when the constructor returns.
   */
  public ImageLoader(Context context, ImageConfig config, ByteArrayPool pool) {
    if (pool == null) {
      pool = new ByteArrayPool(131072);
    }
    executor = new RequestExecutor(config.getBitmapThreadCount());
    memoryCache = new MemoryCache(config.getMemoryCacheSize());
    volleyLoader = newVolleyLoader(context, config, pool, new NoopImageCache());
    diskCache = new DiskCache(config.getContext(), pool);
    resources = config.getResources();
  }

  public ImageLoader(Context context, ImageConfig config) {
    this(context, config, null);
  }

  /**
   * Volley keeps its disk cache in a "volley" folder under the configured cache directory, limited
   * to getDiskCacheSize bytes. From Gingerbread on, HurlStack is used with URLs rewritten by
   * UrlKeyGenerator; older devices use AndroidHttpClient with the package name as user agent. The
   * queue is started before it is returned.
   */
  private static RequestQueue newRequestQueue(Context context, ImageConfig config,
      ByteArrayPool pool) {
    File rootCache = new File(config.getCacheDir(), "volley");
    Cache cache = new DiskBasedCache(rootCache, config
        .getDiskCacheSize());
    String userAgent = context.getPackageName();
    HttpStack stack;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      stack = new HurlStack(new UrlKeyGenerator());
    } else {
      stack = new HttpClientStack(HttpClientAdapter.wrap(AndroidHttpClient
          .newInstance(userAgent)));
    }
    Network network = new BasicNetwork(stack, pool);

    RequestQueue requestQueue =
        new RequestQueue(cache, network, config.getNetworkThreadCount());

    requestQueue.start();
    return requestQueue;
  }

  private static com.android.volley.toolbox.ImageLoader newVolleyLoader(
      Context context, ImageConfig config, 
      ByteArrayPool pool,
      com.android.volley.toolbox.ImageLoader.ImageCache imageCache) {
    RequestQueue requestQueue = newRequestQueue(context, config, pool);
    return new com.android.volley.toolbox.ImageLoader(requestQueue, imageCache);
  }

  /**
   * The size prefix keeps sizes of one URL apart: "a.png" at 0x0 is "#W0#H0a.png", at 100x50
   * "#W100#H50a.png".
   */
  static String buildCacheKey(String url, int maxWidth, int maxHeight) {
    return "#W" + maxWidth + "#H" + maxHeight + url;
  }

  /**
   * Guards startRequest, whose request maps have no locking.
   */
  private static void checkMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
    }
  }

  /**
   * Passes 0 for both sizes, so the key is "#W0#H0" followed by the URL.
   */
  public ImageContainer get(String requestUrl, ImageCallback callback) {
    return get(requestUrl, callback, 0, 0);
  }

  /**
   * Issues a bitmap request with the given URL if that image is not available in the memory cache,
   * and returns a bitmap container that contains all of the data relating to the request.
   * 
   * @param requestUrl The URL of the image to be loaded.
   * @param cb callback.
   * @param maxWidth The maximum width to return.
   * @param maxHeight The maximum height to return.
   */
  public ImageContainer get(String requestUrl, ImageCallback cb, int maxWidth, int maxHeight) {
    ImageContainer container;
    // With caching off the callback gets null synchronously and no request is made; the container
    // carries no cache key.
    if (!cacheEnabled) {
      container = new ImageContainer(requestUrl, null, cb);
      container.deliver(null);
    } else {
      container = startRequest(requestUrl, cb, new VolleyRequestFactory(this, requestUrl, maxWidth,
          maxHeight));
    }
    return container;
  }

  public ImageContainer getResized(String requestUrl, ImageCallback cb, int maxWidth, int maxHeight) {
    return startRequest(requestUrl, cb, new ResizedRequestFactory(this, requestUrl, maxWidth,
        maxHeight));
  }

  public ImageContainer getDecoded(String requestUrl, ImageCallback callback) {
    return startRequest(requestUrl, callback, new DecodeRequestFactory(this, requestUrl));
  }

  public ImageContainer getNetwork(String requestUrl, ImageCallback callback) {
    return startRequest(requestUrl, callback, new NetworkRequestFactory(this, requestUrl));
  }
  
  public ImageContainer getThumbnail(String requestUrl, ImageCallback callback) {
    return startRequest(requestUrl, callback, new ThumbnailRequestFactory(this, requestUrl));
  }

  /**
   * Keys the bitmap by the resource id as a decimal string, e.g. id 42 becomes "42", and peeks the
   * memory cache. On a miss the drawable comes from the configured resources, or the context's
   * when none were configured, and is rendered to a bitmap. The bitmap is cached by an executor
   * task, so a quick repeat call may render again; a missing resource gives null.
   */
  public Bitmap getResourceBitmap(Context context, int resId) {
    Bitmap result;
    String url = String.valueOf(resId);
    if (memoryCache != null) {
      if ((result = memoryCache.peek(url)) != null) {
        return result;
      }
    }
    Drawable drawable = null;
    try {
      if (resources != null) {
        drawable = resources.getDrawable(resId);
      } else {
        drawable = context.getResources().getDrawable(resId);
      }
    } catch (Resources.NotFoundException e) {
      e.printStackTrace();
      return null;
    }
    result = BitmapUtils.drawableToBitmap(drawable);
    if (result != null) {
      executor.submit(new BitmapSaveTask(this, url, result));
    }
    return result;
  }

  /**
   * Each caller gets one synchronous answer: a memory hit delivers the bitmap at once, a miss
   * sends the placeholder and then joins an in-flight batch, a deferred batch, or a new request.
   */
  private ImageContainer startRequest(String requestUrl, ImageCallback cb,
      RequestFactory factory) {
    checkMainThread();

    String cacheKey = factory.getCacheKey();
    ImageContainer container = new ImageContainer(requestUrl, cacheKey, cb);

    // Try to look up the request in the cache of remote images.
    Bitmap cachedBitmap = memoryCache.get(cacheKey);
    if (cachedBitmap != null) {
      container.deliver(cachedBitmap);
    } else {
      // On a miss the callback first receives (null, true), before the real delivery arrives from
      // the batch.
      container.deliverPlaceholder();

      // Check to see if a request is already in-flight.
      BatchedResponse batchedRequest = inFlightRequests.get(cacheKey);
      if (batchedRequest != null) {
        // If it is, add this request to the list of listeners.
        batchedRequest.addContainer(container);
      } else {
        // The request is not already in flight. Create the new request and track it.
        BaseRequest request = factory.createRequest(new DeliveryListener(this, cacheKey));
        // The listener carries the cache key, not the URL, so the result is cached and matched
        // under the same key used here.
        if (batchingEnabled) {
          batchedRequest = deferredRequests.get(cacheKey);
          if (batchedRequest != null) {
            batchedRequest.addContainer(container);
          } else {
            deferredRequests.put(cacheKey, new BatchedResponse(request, container));
          }
        } else {
          // The result comes back through DeliveryListener and finds this batch by its key in
          // inFlightRequests.
          request.start();
          inFlightRequests.put(cacheKey, new BatchedResponse(request, container));
        }
      }
    }

    return container;
  }

  /**
   * Callable from any thread: off the main looper it reposts itself through DeliverRunnable and
   * returns. On the main thread a non-null bitmap is cached, then the key's in-flight batch gets
   * the bitmap and is queued for dispatch. A null bitmap still completes the batch, so its callers
   * receive null; a key with no in-flight batch, such as one whose containers all cancelled, only
   * updates the cache.
   */
  void deliverBitmap(String cacheKey, Bitmap bitmap) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      mainHandler.post(new DeliverRunnable(this, cacheKey, bitmap));
      return;
    }
    if (bitmap != null) {
      MemoryCacheWriter.write(memoryCache, cacheKey, bitmap);
    }

    BatchedResponse batchedRequest = inFlightRequests.remove(cacheKey);
    if (batchedRequest != null) {
      batchedRequest.bitmap = bitmap;
      enqueueBatch(cacheKey, batchedRequest);
    }
  }

  /**
   * Only the first batch queued since the last dispatch posts a BatchDispatcher, 100 ms later;
   * later batches just join the map, and a second result for a queued key replaces its batch.
   */
  private void enqueueBatch(String cacheKey, BatchedResponse batchedRequest) {
    deliveredBatches.put(cacheKey, batchedRequest);
    if (pendingDispatch == null) {
      pendingDispatch = new BatchDispatcher(this);
      mainHandler.postDelayed(pendingDispatch, 100);
    }
  }

  /**
   * Given to Volley's loader so Volley keeps no memory cache: getBitmap always misses and
   * putBitmap drops the bitmap.
   */
  private static class NoopImageCache implements com.android.volley.toolbox.ImageLoader.ImageCache {

    @Override
    public Bitmap getBitmap(String url) {
      return null;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
      // do nothing
    }

  }

  /**
   * Chosen per get variant: createRequest builds the unstarted request, and getCacheKey names the
   * memory cache entry and the batch that callers share.
   */
  interface RequestFactory {
    BaseRequest createRequest(ResponseListener listener);

    String getCacheKey();
  }

  /**
   * Object to track the callback for a single request.
   */
  public class ImageContainer {
    private final String url;
    private final String cacheKey;
    private final ImageCallback listener;
    /**
     * Set after each delivery and notified under its own monitor, so a thread waiting on it wakes.
     */
    private final AtomicBoolean completed = new AtomicBoolean(false);
    /**
     * Read by BatchDispatcher to skip containers cancelled after their batch was queued.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private Bitmap bitmap;

    ImageContainer(String url, String cacheKey, ImageCallback listener) {
      this.url = url;
      this.cacheKey = cacheKey;
      this.listener = listener;
    }

    /**
     * Runs on the caller's thread: stores the bitmap, calls the callback with loading false, then
     * marks completion.
     */
    void deliver(Bitmap bitmap) {
      this.bitmap = bitmap;
      if (listener != null) {
        listener.onResponse(bitmap, false);
      }
      synchronized (completed) {
        completed.set(true);
        completed.notifyAll();
      }
    }

    void deliverPlaceholder() {
      if (listener != null) {
        listener.onResponse(null, true);
      }
    }

    public String getUrl() {
      return url;
    }

    public boolean isCancelled() {
      return cancelled.get();
    }

    /**
     * Looks for this container's batch in deferred, then in-flight, then delivered order. Removing
     * the last container of a deferred or in-flight batch cancels its request and drops the map
     * entry. Once cancelled is set, further calls return at once.
     */
    public void cancel() {
      if (cancelled.get()) {
        return;
      }

      // Check the deferred batches first.
      BatchedResponse request = deferredRequests.get(cacheKey);
      if (request != null) {
        // If we are canceling the last container left in this batch, we can cancel the request.
        if (request.removeContainer(this)) {
          deferredRequests.remove(cacheKey);
        }
      } else {
        // Check to see if it is in-flight
        request = inFlightRequests.get(cacheKey);
        if (request != null) {
          if (request.removeContainer(this)) {
            inFlightRequests.remove(cacheKey);
          }
        } else {
          // It is waiting in the delivery queue.
          request = deliveredBatches.get(cacheKey);
          if (request != null) {
            // Remove me and cancel the request if it was the last listener.
            request.removeContainer(this);
            // An empty delivered batch is dropped so BatchDispatcher skips its key.
            if (request.containers.size() == 0) {
              deliveredBatches.remove(cacheKey);
            }
          }
        }
        cancelled.set(true);
      }
    }
  }

  /**
   * One shared request plus every container waiting on its cache key; deliverBitmap fills in
   * bitmap before the batch is queued for dispatch.
   */
  static class BatchedResponse {
    final LinkedList<ImageContainer> containers = new LinkedList<ImageContainer>();
    private final BaseRequest request;
    Bitmap bitmap;

    public BatchedResponse(BaseRequest request, ImageContainer container) {
      this.request = request;
      containers.add(container);
    }

    public void addContainer(ImageContainer container) {
      containers.add(container);
    }

    /**
     * Cancels the shared request once the list is empty: with two callers on one key, the first
     * removal returns false and the second cancels and returns true.
     */
    public boolean removeContainer(ImageContainer container) {
      containers.remove(container);
      if (containers.isEmpty()) {
        request.cancel();
        return true;
      }
      return false;
    }

  }

  /**
   * Background work behind one batch; startRequest calls start once after creating it, and
   * removeContainer calls cancel when the last container leaves. Width and height are 0 for the
   * decode, network and thumbnail kinds.
   */
  abstract class BaseRequest {
    // Owning loader, read by the callables that run the request.
    final ImageLoader loader = ImageLoader.this;
    protected final int width;
    protected final int height;
    protected final ResponseListener listener;

    BaseRequest(ResponseListener listener, int width, int height) {
      this.width = width;
      this.height = height;
      this.listener = listener;
    }

    abstract void start();

    abstract void cancel();
  }

  class ThumbnailRequest extends BaseRequest {
      private FutureTask task;
      final String url;

      ThumbnailRequest(String url, ResponseListener listener) {
        super(listener, 0, 0);
        this.url = url;
      }

      @Override
      void start() {
        // Wrapping the callable in a FutureTask gives cancel a handle to interrupt it and withdraw
        // it from the executor.
        task = new FutureTask<Void>(new ThumbnailCallable(this));
        executor.execute(task);
      }

      @Override
      void cancel() {
        // Before start there is no task, so cancel does nothing.
        if (task != null) {
          task.cancel(true);
          executor.remove(task, true);
        }
      }

    }

  /**
   * Same FutureTask pattern as ThumbnailRequest, running ResizeCallable with the requested width
   * and height.
   */
  class ResizedRequest extends BaseRequest {
    private FutureTask task;
    final String url;

    ResizedRequest(String url, int width, int height, ResponseListener listener) {
      super(listener, width, height);
      this.url = url;
    }

    @Override
    void start() {
      task = new FutureTask<Void>(new ResizeCallable(this));
      executor.execute(task);
    }

    @Override
    void cancel() {
      if (task != null) {
        task.cancel(true);
        executor.remove(task, true);
      }
    }

  }

  /**
   * Same FutureTask pattern, running NetworkCallable on the URL.
   */
  class NetworkRequest extends BaseRequest {
    private FutureTask task;
    final String url;

    NetworkRequest(String url, ResponseListener listener) {
      super(listener, 0, 0);
      this.url = url;
    }

    @Override
    void start() {
      task = new FutureTask<Void>(new NetworkCallable(this));
      executor.execute(task);
    }

    @Override
    void cancel() {
      if (task != null) {
        task.cancel(true);
        executor.remove(task, true);
      }
    }

  }

  /**
   * Same FutureTask pattern, running DecodeCallable on the URL.
   */
  class DecodeRequest extends BaseRequest {
    private FutureTask task;
    final String url;

    DecodeRequest(String url, ResponseListener listener) {
      super(listener, 0, 0);
      this.url = url;
    }

    @Override
    void start() {
      task = new FutureTask<Void>(new DecodeCallable(this));
      executor.execute(task);
    }

    @Override
    void cancel() {
      if (task != null) {
        task.cancel(true);
        executor.remove(task, true);
      }
    }
    
  }
  
  /**
   * Hands the work to Volley's loader, which does its own network and disk caching; the returned
   * Volley container is kept only so cancel can stop it.
   */
  class VolleyRequest extends BaseRequest {
    private final String url;
    private com.android.volley.toolbox.ImageLoader.ImageContainer volleyContainer;

    VolleyRequest(String url, int width, int height, ResponseListener listener) {
      super(listener, width, height);
      this.url = url;
    }

    @Override
    void start() {
      // Volley may call the listener at once on this thread; VolleyResponseListener drops that
      // call when it has no bitmap.
      volleyContainer = volleyLoader.get(url, new VolleyResponseListener(this), width, height);
    }

    @Override
    void cancel() {
      if (volleyContainer != null) {
        volleyContainer.cancelRequest();
      }
    }
  }

  /**
   * Single-result callback from a request to the loader, possibly off the main thread; a Volley
   * error arrives as a null bitmap.
   */
  interface ResponseListener {
    void onResponse(Bitmap bitmap);
  }

}
