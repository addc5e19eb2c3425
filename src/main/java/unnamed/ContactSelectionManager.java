/*
 * In-memory holder for an image picker's state: a full list, a selected list, an integer type and
 * an active flag. It registers no RPC functions and ignores responses. The list setters copy the
 * given contents, and the getters return fresh copies, so callers never hold the internal lists;
 * null clears a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactSelectionManager extends BaseRpcManager implements ImagePickerService {

  private List<ImageInfo> contactList = new ArrayList<>();
  private List<ImageInfo> selectedList = new ArrayList<>();
  private int type;
  private boolean active;

  @Override
  protected void onRegistered() {

  }

  @Override
  protected void onUnregistered() {

  }

  @Override
  public RpcFunction[] getFunctions() {
    return new RpcFunction[0];
  }

  @Override
  public Map buildRpcParams(short appId, String fnName, Map params) {
    return null;
  }

  @Override
  public void onRpcResponse(RpcResponse response, Object tag, ResultCallback3 callback) {

  }

  @Override
  public void setType(int type) {
    this.type = type;
  }

  @Override
  public int getType() {
    return this.type;
  }

  @Override
  public void setContactList(List<ImageInfo> infoList) {
    this.contactList.clear();
    if (infoList != null) {
      this.contactList.addAll(infoList);
    }
  }

  @Override
  public void setSelectedList(List<ImageInfo> infoList) {
    this.selectedList.clear();
    if (infoList != null) {
      this.selectedList.addAll(infoList);
    }
  }

  @Override
  public List<ImageInfo> getContactList() {
    List<ImageInfo> infoList = new ArrayList<>();
    // The copy holds the same ImageInfo objects, so changes made to an element are visible inside
    // the manager.
    infoList.addAll(contactList);
    return infoList;
  }

  @Override
  public List<ImageInfo> getSelectedList() {
    List<ImageInfo> infoList = new ArrayList<>();
    infoList.addAll(selectedList);
    return infoList;
  }

  @Override
  public void setActive(boolean active) {
    this.active = active;
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public boolean containsSelected(ImageInfo imageInfo) {
    // Matching relies on ImageInfo.equals, as does removeSelected.
    return selectedList.contains(imageInfo);
  }

  @Override
  public void addSelected(ImageInfo imageInfo) {
    // There is no duplicate check: adding one item twice makes getSelectedCount count it twice,
    // and removeSelected then drops only the first match.
    this.selectedList.add(imageInfo);
  }

  @Override
  public boolean removeSelected(ImageInfo imageInfo) {
    return selectedList.remove(imageInfo);
  }

  @Override
  public int getSelectedCount() {
    return selectedList.size();
  }

  @Override
  public void clearSelected() {
    selectedList.clear();
  }

  @Override
  public void notifyError() {

  }
}
