/*
 * Pairs a source with the callback that receives its result; LyricHandler calls loadLyric on the
 * worker thread and then deliver.
 */
package unnamed;

class LyricTask<T extends LyricInfo> {

    private LyricSource<T> source;
    
    private LyricCallback<T> callback;


    public LyricTask(LyricSource<T> source, LyricCallback<T> callback) {
        this.source = source;
        this.callback = callback;
    }

    public T loadLyric() {
        // createLyricInfo must not return null here; every shown source returns an empty LyricInfo
        // instead.
        T lyric = source.createLyricInfo(source.getSearchText());
        lyric.setDisplayName(source.getDisplayName());
        // getLyricPath comes before getLyricId because BaseLyricSource sets the id while building
        // the path.
        lyric.setFilePath(source.getLyricPath());
        lyric.setLyricId(source.getLyricId());
        return lyric;
    }
    
    public void deliver(T lyric){
    	this.callback.onLyricReady(lyric);
    }
    
}
