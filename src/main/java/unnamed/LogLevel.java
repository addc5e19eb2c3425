/*
 * Severity levels in ascending order; LogWriterThread compares them by declaration order, so
 * reordering them changes what reaches the log file.
 */
package unnamed;

public enum LogLevel
{
    /**
     * 用来记录比DEBUG详细很多的消息
     * 如果使用android有办法记录方法/函数执行的时间消耗的话VERBOSE可以记录下该方法/函数的执行时间
     */
    Verbose,  
    
    /**
     * 在开发的过程中，可以使用这个级别来记录调试信息
     */
    Debug,    
    
    /**
     * 可以使用该级别来记录帮助调试的相关信息
     */
    Info,     
    
    /**
     * 可以使用此级别来记录一些需要引起注意但是不是错误的信息
     */
    Warn,    
    
    /**
     * 可以使用该级别来记录错误信息
     */
    Error;

}
