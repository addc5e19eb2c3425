package unnamed;

/**
 * The family announcements (posts) as the announcement screens see them: the same family API
 * (currentItem, rateItems = post_list, removeItemRange = add_post, removeItemsForKey = del_post),
 * answered by FamilyService.
 */
public interface AnnouncementApi extends ItemApi {
}
