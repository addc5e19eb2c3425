package unnamed;

/**
 * How PinyinHelper writes a reading: case and tone (lower case with tone numbers by default).
 */
public class HanyuPinyinOutputFormat {
    private HanyuPinyinCaseType caseType = HanyuPinyinCaseType.LOWERCASE;
    private HanyuPinyinToneType toneType = HanyuPinyinToneType.WITH_TONE_NUMBER;

    public HanyuPinyinCaseType getCaseType() {
        return caseType;
    }

    public void setCaseType(HanyuPinyinCaseType caseType) {
        this.caseType = caseType;
    }

    public HanyuPinyinToneType getToneType() {
        return toneType;
    }

    public void setToneType(HanyuPinyinToneType toneType) {
        this.toneType = toneType;
    }
}
