package unnamed;

/**
 * The two fields ZipCrcReader reads from a zip's end-of-central-directory record: the size of the
 * central directory and its offset from the start of the file.
 */
class EndOfCentralDirectory {
    long size;
    long offset;
}
