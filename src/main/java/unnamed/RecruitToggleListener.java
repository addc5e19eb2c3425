/*
 * Responds to a group's recruit toggle by resending that group's data with the new recruit flag
 * through the adapter's groupService.
 */
package unnamed;

class RecruitToggleListener implements SwitchListener {
   
    final GroupMgrAdapter adapter;
    final GroupInfo group;
    
    
   RecruitToggleListener(GroupMgrAdapter adapter, GroupInfo group) {
     this.adapter=adapter;
     this.group=group;
   }

	@Override
	public void onSwitchChanged(boolean on) {
		
		// On maps to 1 and off to 2. The game ids come from parseIds, so a null id array sends an
		// empty list.
		int isRecruit=2;//不在招募
		if (on) {
			isRecruit=1;
		}
		adapter.groupService.fetchGroupByFilter(group.getGroup_uid(), group.getGroup_name(), group.getLogo()
  				, group.getType(), group.getSummary(), adapter.parseIds(group.getmGameIDJsonArray()), group.getBar()
  				, group.getVerify_mode(), isRecruit, null);
	}

  
}
