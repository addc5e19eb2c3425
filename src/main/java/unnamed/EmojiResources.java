/*
 * Maps string keys of the form "emoji_N" to drawable resource ids, where N runs from 1 to 71 and
 * from 179 to 224, and each key maps to the drawable of the same name. The static initializer
 * fills the table once, when the class is loaded. After that, getEmojiResource only reads it and
 * turns a missing entry into 0 instead of null, so callers receive a plain int they can test.
 * Adding an emoji takes one put line in the matching block and a drawable with that exact name.
 */
package unnamed;

import com.valnetec.common.R;

import java.util.HashMap;

/**
 * Static lookup holder with no instance state; all access goes through the class.
 */
public class EmojiResources {
    /**
     * Shared by every caller and written only inside the static initializer. Class initialization
     * finishes before any other thread can use the class, so the later lookups only read a fully
     * built map.
     */
    private static HashMap<String, Integer> emojiResources = new HashMap<>();

    static {
        // The first block covers keys 1 to 71 in order. Each key string is spelled exactly like
        // its drawable field, so "emoji_7" resolves to R.drawable.emoji_7.
        emojiResources.put("emoji_1", R.drawable.emoji_1);
        emojiResources.put("emoji_2", R.drawable.emoji_2);
        emojiResources.put("emoji_3", R.drawable.emoji_3);
        emojiResources.put("emoji_4", R.drawable.emoji_4);
        emojiResources.put("emoji_5", R.drawable.emoji_5);
        emojiResources.put("emoji_6", R.drawable.emoji_6);
        emojiResources.put("emoji_7", R.drawable.emoji_7);
        emojiResources.put("emoji_8", R.drawable.emoji_8);
        emojiResources.put("emoji_9", R.drawable.emoji_9);
        emojiResources.put("emoji_10", R.drawable.emoji_10);
        emojiResources.put("emoji_11", R.drawable.emoji_11);
        emojiResources.put("emoji_12", R.drawable.emoji_12);
        emojiResources.put("emoji_13", R.drawable.emoji_13);
        emojiResources.put("emoji_14", R.drawable.emoji_14);
        emojiResources.put("emoji_15", R.drawable.emoji_15);
        emojiResources.put("emoji_16", R.drawable.emoji_16);
        emojiResources.put("emoji_17", R.drawable.emoji_17);
        emojiResources.put("emoji_18", R.drawable.emoji_18);
        emojiResources.put("emoji_19", R.drawable.emoji_19);
        emojiResources.put("emoji_20", R.drawable.emoji_20);
        emojiResources.put("emoji_21", R.drawable.emoji_21);
        emojiResources.put("emoji_22", R.drawable.emoji_22);
        emojiResources.put("emoji_23", R.drawable.emoji_23);
        emojiResources.put("emoji_24", R.drawable.emoji_24);
        emojiResources.put("emoji_25", R.drawable.emoji_25);
        emojiResources.put("emoji_26", R.drawable.emoji_26);
        emojiResources.put("emoji_27", R.drawable.emoji_27);
        emojiResources.put("emoji_28", R.drawable.emoji_28);
        emojiResources.put("emoji_29", R.drawable.emoji_29);
        emojiResources.put("emoji_30", R.drawable.emoji_30);
        emojiResources.put("emoji_31", R.drawable.emoji_31);
        emojiResources.put("emoji_32", R.drawable.emoji_32);
        emojiResources.put("emoji_33", R.drawable.emoji_33);
        emojiResources.put("emoji_34", R.drawable.emoji_34);
        emojiResources.put("emoji_35", R.drawable.emoji_35);
        emojiResources.put("emoji_36", R.drawable.emoji_36);
        emojiResources.put("emoji_37", R.drawable.emoji_37);
        emojiResources.put("emoji_38", R.drawable.emoji_38);
        emojiResources.put("emoji_39", R.drawable.emoji_39);
        emojiResources.put("emoji_40", R.drawable.emoji_40);
        emojiResources.put("emoji_41", R.drawable.emoji_41);
        emojiResources.put("emoji_42", R.drawable.emoji_42);
        emojiResources.put("emoji_43", R.drawable.emoji_43);
        emojiResources.put("emoji_44", R.drawable.emoji_44);
        emojiResources.put("emoji_45", R.drawable.emoji_45);
        emojiResources.put("emoji_46", R.drawable.emoji_46);
        emojiResources.put("emoji_47", R.drawable.emoji_47);
        emojiResources.put("emoji_48", R.drawable.emoji_48);
        emojiResources.put("emoji_49", R.drawable.emoji_49);
        emojiResources.put("emoji_50", R.drawable.emoji_50);
        emojiResources.put("emoji_51", R.drawable.emoji_51);
        emojiResources.put("emoji_52", R.drawable.emoji_52);
        emojiResources.put("emoji_53", R.drawable.emoji_53);
        emojiResources.put("emoji_54", R.drawable.emoji_54);
        emojiResources.put("emoji_55", R.drawable.emoji_55);
        emojiResources.put("emoji_56", R.drawable.emoji_56);
        emojiResources.put("emoji_57", R.drawable.emoji_57);
        emojiResources.put("emoji_58", R.drawable.emoji_58);
        emojiResources.put("emoji_59", R.drawable.emoji_59);
        emojiResources.put("emoji_60", R.drawable.emoji_60);
        emojiResources.put("emoji_61", R.drawable.emoji_61);
        emojiResources.put("emoji_62", R.drawable.emoji_62);
        emojiResources.put("emoji_63", R.drawable.emoji_63);
        emojiResources.put("emoji_64", R.drawable.emoji_64);
        emojiResources.put("emoji_65", R.drawable.emoji_65);
        emojiResources.put("emoji_66", R.drawable.emoji_66);
        emojiResources.put("emoji_67", R.drawable.emoji_67);
        emojiResources.put("emoji_68", R.drawable.emoji_68);
        emojiResources.put("emoji_69", R.drawable.emoji_69);
        emojiResources.put("emoji_70", R.drawable.emoji_70);
        emojiResources.put("emoji_71", R.drawable.emoji_71);

        // The second block continues at 179 and runs to 224, giving 117 entries in total across
        // both blocks.
        emojiResources.put("emoji_179", R.drawable.emoji_179);
        emojiResources.put("emoji_180", R.drawable.emoji_180);
        emojiResources.put("emoji_181", R.drawable.emoji_181);
        emojiResources.put("emoji_182", R.drawable.emoji_182);
        emojiResources.put("emoji_183", R.drawable.emoji_183);
        emojiResources.put("emoji_184", R.drawable.emoji_184);
        emojiResources.put("emoji_185", R.drawable.emoji_185);
        emojiResources.put("emoji_186", R.drawable.emoji_186);
        emojiResources.put("emoji_187", R.drawable.emoji_187);
        emojiResources.put("emoji_188", R.drawable.emoji_188);
        emojiResources.put("emoji_189", R.drawable.emoji_189);
        emojiResources.put("emoji_190", R.drawable.emoji_190);
        emojiResources.put("emoji_191", R.drawable.emoji_191);
        emojiResources.put("emoji_192", R.drawable.emoji_192);
        emojiResources.put("emoji_193", R.drawable.emoji_193);
        emojiResources.put("emoji_194", R.drawable.emoji_194);
        emojiResources.put("emoji_195", R.drawable.emoji_195);
        emojiResources.put("emoji_196", R.drawable.emoji_196);
        emojiResources.put("emoji_197", R.drawable.emoji_197);
        emojiResources.put("emoji_198", R.drawable.emoji_198);
        emojiResources.put("emoji_199", R.drawable.emoji_199);
        emojiResources.put("emoji_200", R.drawable.emoji_200);
        emojiResources.put("emoji_201", R.drawable.emoji_201);
        emojiResources.put("emoji_202", R.drawable.emoji_202);
        emojiResources.put("emoji_203", R.drawable.emoji_203);
        emojiResources.put("emoji_204", R.drawable.emoji_204);
        emojiResources.put("emoji_205", R.drawable.emoji_205);
        emojiResources.put("emoji_206", R.drawable.emoji_206);
        emojiResources.put("emoji_207", R.drawable.emoji_207);
        emojiResources.put("emoji_208", R.drawable.emoji_208);
        emojiResources.put("emoji_209", R.drawable.emoji_209);
        emojiResources.put("emoji_210", R.drawable.emoji_210);
        emojiResources.put("emoji_211", R.drawable.emoji_211);
        emojiResources.put("emoji_212", R.drawable.emoji_212);
        emojiResources.put("emoji_213", R.drawable.emoji_213);
        emojiResources.put("emoji_214", R.drawable.emoji_214);
        emojiResources.put("emoji_215", R.drawable.emoji_215);
        emojiResources.put("emoji_216", R.drawable.emoji_216);
        emojiResources.put("emoji_217", R.drawable.emoji_217);
        emojiResources.put("emoji_218", R.drawable.emoji_218);
        emojiResources.put("emoji_219", R.drawable.emoji_219);
        emojiResources.put("emoji_220", R.drawable.emoji_220);
        emojiResources.put("emoji_221", R.drawable.emoji_221);
        emojiResources.put("emoji_222", R.drawable.emoji_222);
        emojiResources.put("emoji_223", R.drawable.emoji_223);
        emojiResources.put("emoji_224", R.drawable.emoji_224);
    }

    /**
     * Returns 0 for a key that is not in the map, including keys in the
     * gap from 72 to 178.
     */
    public static int getEmojiResource(String key){
        // HashMap.get returns null for any absent key, including a null key, since none was
        // inserted.
        Integer res = emojiResources.get(key);
        // Mapping null to 0 avoids the NullPointerException that unboxing a null Integer would
        // throw. Android never assigns 0 as a resource id, so callers can treat 0 as "no image".
        return res == null ? 0 : res;
    }
}
