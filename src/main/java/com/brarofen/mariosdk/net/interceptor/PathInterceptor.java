/*
 * Runs URL path handling on a single background thread, so dispatched URLs are handled one at a
 * time, in submission order.
 */
package com.brarofen.mariosdk.net.interceptor;

import com.brarofen.mariosdk.net.interceptor.handler.InvitationPathHandler;
import com.brarofen.mariosdk.net.interceptor.handler.PathHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PathInterceptor {
  private static final ExecutorService executor = Executors.newSingleThreadExecutor();
  static List<PathHandler> handlers = registerHandlers();

  /**
   * Builds a fresh list holding the invitation handler and assigns it to the static field; calling
   * it again replaces any earlier list.
   */
  public static List<PathHandler> registerHandlers() {
    handlers = new ArrayList<PathHandler>();
    handlers.add(new InvitationPathHandler());
    return handlers;
  }

  public static void dispatch(String url) {
    executor.execute(new PathDispatchTask(url));
  }
}
