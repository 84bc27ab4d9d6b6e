/*
 * Robolectric tests check the built app's resources: the manifest's label, theme and icon; that
 * every generated R id resolves back to its own package, type and name; that the splash theme
 * picks up colorPrimary; and that bundled library font and image assets open as real files. All
 * tests read from one Resources object taken from the Robolectric application.
 */
package com.lanlara.jurisnova;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void appStartsFromItsManifest() {
    ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
    assertEquals("jurisnova", res.getString(info.labelRes));
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.style.AppTheme, info.theme);
    assertEquals(R.mipmap.ic_launcher, info.icon);
  }

  @Test
  public void everyIdOfRNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R field names use underscores where style names use dots, so Theme_App_SplashScreen must
        // resolve as style/Theme.App.SplashScreen.
        String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
        // getInt(null) reads the static id constant, which needs no instance.
        assertEquals("com.lanlara.jurisnova:" + type.getSimpleName() + "/" + name, res.getResourceName(field.getInt(null)));
      }
    }
    // The id just after colorPrimaryDark must belong to no resource, so the lookup throws instead
    // of returning a name.
    assertThrows(Resources.NotFoundException.class, () -> res.getResourceName(R.color.colorPrimaryDark + 1));
  }

  @Test
  public void splashThemeInheritsAppTheme() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray values = theme.obtainStyledAttributes(
        new int[] {android.R.attr.colorPrimary, android.R.attr.windowSplashScreenBackground});
    assertEquals(res.getColor(R.color.colorPrimary, null), values.getColor(0, 0));
    // Pins the resolved primary colour to a fixed ARGB value, so changing the colour resource
    // fails here even though the comparison above still passes.
    assertEquals(0xff023c69, values.getColor(0, 0));
    assertEquals(res.getColor(R.color.splashscreen_background, null), values.getColor(1, 0));
    values.recycle();
  }

  @Test
  public void libraryAssetsAreThePackagesFiles() throws Exception {
    try (InputStream font = res.openRawResource(
        R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign)) {
      // TrueType font files start with the sfnt version bytes 00 01 00 00.
      assertArrayEquals(new byte[] {0, 1, 0, 0}, font.readNBytes(4));
    }
    // The decoded drawable must be a real image more than one pixel wide.
    assertTrue(BitmapFactory.decodeResource(res, R.drawable.node_modules_exporouter_assets_error).getWidth() > 1);
  }
}
