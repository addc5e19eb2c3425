/*
 * Adapts LocalLyricSource to ValueProvider, so each getValue call rereads the lyric file through
 * the source's package-private readContent.
 */
package unnamed;

class LocalContentLoader implements ValueProvider<String> {

    final LocalLyricSource source;

    LocalContentLoader(LocalLyricSource source) {
        this.source = source;
    }

    @Override
	public String getValue() {
        return readContent();
    }

    public String readContent() {
        return this.source.readContent();
    }
}
