/*
 * Reads an entire text file under a directory into one string, decoding it as UTF-8.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件操作
 *
 */
public final class FileUtils {

    /**
     *  从文件读取文本
     *
     * @param dir
     * @param fileName
     * @return 文件内容，文件不存在时返回 {@code null}，读取出错时返回已读到的内容
     */
    public static String readTextFile(String dir, String fileName) {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            File file = new File(dir, fileName);
            if(!file.exists()){
                return null;
            }
            // The charset is fixed as UTF-8 rather than taken from the platform default.
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(file), "UTF-8"));
            String line = null;
            // Line terminators are dropped, so the lines "a" and "b" come back as "ab".
            while((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        }catch (IOException e){
            return builder.toString();
        }finally {
            try{
                // When the file is missing or opening fails, reader is still null; the resulting
                // exception is swallowed here along with any close failure.
                reader.close();
            }catch (Throwable t){
                // do nothing
            }
        }
    }
}
