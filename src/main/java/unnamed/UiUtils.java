package unnamed;

/**
 * The toast, loading and dialog helpers (ToastDialogUtil) under the name the family screens use.
 */
public class UiUtils extends ToastDialogUtil {
}
