/*
 * Checks that the app's R class ids match a fresh aapt2 build: it compiles and links the resources
 * into target/r, reads the generated R.java, and asserts that every field of every nested R class
 * appears there with the same hex value.
 */
package com.zalsavio.toddler.learning.baby.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

public class RTest {
  @Test
  public void appResourcesGetTheIdsOfR() throws Exception {
    // The && chain under sh -c stops at the first failing step, and the exit code shows it.
    Process aapt2 = new ProcessBuilder("sh", "-c",
        "rm -rf target/r && aapt2 compile --dir src/main/res -o target/res.zip && aapt2 link"
        + " -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml"
        + " --java target/r -o target/games.ap_ target/res.zip").inheritIO().start();
    assertEquals(0, aapt2.waitFor());
    String linked = new String(Files.readAllBytes(Paths.get("target/r",
        BuildConfig.APPLICATION_ID.replace('.', '/'), "R.java")));
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Integer.toHexString writes lowercase digits without padding, so an id of 0x7f020000
        // gives "icon=0x7f020000;".
        String entry = field.getName() + "=0x" + Integer.toHexString(field.getInt(null)) + ";";
        assertTrue(entry, linked.contains(entry));
      }
    }
  }
}
