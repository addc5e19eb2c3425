package unnamed;

/**
 * What the coco honor list is opened for: to look at the medals (PREVIEW), to pick a medal to put
 * into an empty showcase case (ON_SHOW) or to pick one to replace a case's medal (REPLACE). The
 * intent carries the ordinal ("show_mode").
 */
public enum HonorShowMode {
    PREVIEW, ON_SHOW, REPLACE;

    public boolean isPreview() {
        return this == PREVIEW;
    }

    /** The mode of an ordinal; an unknown one is PREVIEW. */
    public static HonorShowMode valueOf(int ordinal) {
        HonorShowMode[] modes = values();
        return ordinal >= 0 && ordinal < modes.length ? modes[ordinal] : PREVIEW;
    }
}
