// Stand-in for Iconics' Google Material typeface (com.mikepenz:google-material-typeface is not
// served): the icons the app names, each drawn as the first letter of its name in the default
// bold typeface, a plain placeholder that shows.
package com.mikepenz.google_material_typeface_library;

import android.content.Context;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;

/**
 * Serves the Iconics typeface interface from the Icon enum, with a fixed prefix, name and version;
 * unlike the real Google Material typeface, whose author, url, description, license and license
 * url getters return real text, each of those getters here returns an empty string.
 */
public class GoogleMaterial implements ITypeface {
    private static HashMap<String, Character> characters;

    @Override
    public IIcon getIcon(String key) {
        return Icon.valueOf(key);
    }

    @Override
    public HashMap<String, Character> getCharacters() {
        if (characters == null) {
            characters = new HashMap<>();
            for (Icon icon : Icon.values()) {
                characters.put(icon.name(), icon.getCharacter());
            }
        }
        return characters;
    }

    @Override
    public String getMappingPrefix() {
        return "gmd";
    }

    @Override
    public String getFontName() {
        return "Google Material";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public int getIconCount() {
        return Icon.values().length;
    }

    @Override
    public Collection<String> getIcons() {
        return getCharacters().keySet();
    }

    @Override
    public String getAuthor() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    @Override
    public Typeface getTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public enum Icon implements IIcon {
        gmd_add, gmd_build, gmd_cloud_off, gmd_exit_to_app, gmd_fast_forward, gmd_fast_rewind,
        gmd_favorite_border, gmd_first_page, gmd_headset, gmd_help, gmd_home, gmd_import_export,
        gmd_info, gmd_input, gmd_local_library, gmd_message, gmd_open_in_new, gmd_pause,
        gmd_play_arrow, gmd_playlist_play, gmd_radio, gmd_repeat, gmd_rss_feed, gmd_send,
        gmd_settings, gmd_share, gmd_star, gmd_star_border, gmd_swap_horiz, gmd_timelapse,
        gmd_view_list, gmd_volume_up;

        private static ITypeface typeface;

        @Override
        public String getFormattedName() {
            return "{" + name() + "}";
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public char getCharacter() {
            return Character.toUpperCase(name().charAt(4));
        }

        @Override
        public ITypeface getTypeface() {
            if (typeface == null) {
                typeface = new GoogleMaterial();
            }
            return typeface;
        }
    }
}
