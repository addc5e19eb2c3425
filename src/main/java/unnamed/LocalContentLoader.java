package unnamed;

class LocalContentLoader implements ValueProvider<String> {

    final LocalLyricSource source;

    LocalContentLoader(LocalLyricSource localLyricSource) {
        this.source = localLyricSource;
    }

    @Override
	public String getValue() {
        return readContent();
    }

    public String readContent() {
        return this.source.readContent();
    }
}
