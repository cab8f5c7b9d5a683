package org.cyvaro.mathflash;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Host stand-in for the device's asset listing, on top of Robolectric's AssetManager: like a
 * device it lists only the names directly in a folder, its files and subfolders (Robolectric's
 * own also lists the files of every subfolder, such as "Sounds/Chime.mp3" in "GoodNews").
 */
@Implements(AssetManager.class)
public class HostAssetManager extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] names = ShadowArscAssetManager14.nativeList(ptr, path);
        if (names == null) {
            return null;
        }
        Set<String> direct = new LinkedHashSet<>();
        for (String name : names) {
            int slash = name.indexOf('/');
            direct.add(slash < 0 ? name : name.substring(0, slash));
        }
        return direct.toArray(new String[0]);
    }
}
