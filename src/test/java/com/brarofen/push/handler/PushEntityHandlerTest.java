package com.brarofen.push.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.brarofen.push.PushFilter;
import com.brarofen.push.protocol.StandardPushEntity;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A batch of push entities: entities of an unregistered type are skipped, the rest dispatched. */
@RunWith(RobolectricTestRunner.class)
public class PushEntityHandlerTest {

  @Test
  public void unknownEntityFirstDoesNotDropTheRestOfTheBatch() throws Exception {
    final BlockingQueue<Integer> seen = new LinkedBlockingQueue<Integer>();
    PushEntityHandler handler = new PushEntityHandler(RuntimeEnvironment.getApplication(),
        new PushFilter() {
          @Override
          public boolean accept(Context context, StandardPushEntity entity) {
            seen.add(entity.getMsgType());
            return false;
          }
        });
    Thread.sleep(200); // the dispatch thread starts its looper
    try {
      handler.handleJson("[{\"msgType\":77,\"destType\":2},{\"msgType\":1,\"destType\":2}]");
      fail("the unknown entity is reported");
    } catch (PushEntityHandler.UnknownPushEntityFormatException expected) {
      // reported after the known ones are handed on
    }
    assertEquals(Integer.valueOf(1), seen.poll(5, TimeUnit.SECONDS));
  }
}
