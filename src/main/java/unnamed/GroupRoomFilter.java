/*
 * Accepts a voice room only when it is non-null and its sub kind is anything other than 1.
 */
package unnamed;

class GroupRoomFilter implements Predicate<VoiceRoomInfo> {

        GroupRoomFilter(VoiceTeamsLoadTask father) {
            this.owner = father;
        }

        @Override
        public boolean test(final VoiceRoomInfo room) {
            return (room != null) && (room.getSubKind() != 1);
        }

        final VoiceTeamsLoadTask owner;
    }
