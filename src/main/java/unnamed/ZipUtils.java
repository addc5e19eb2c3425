package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 压缩文件工具类
 */
public class ZipUtils{
    /**
     * 压缩文件
     * @param filePath 需要压缩的文件的路径
     * @param zipPath 需要ZIP出去的路径
     * @return  是否压缩成功
     */
    public static boolean zipFiles(List<String> filePath, String zipPath) {

        // Entries are named by the file name only, so two inputs with the same name give duplicate
        // entries.
        ZipOutputStream zop = null;
        try {
            zop = new ZipOutputStream(new FileOutputStream(zipPath));
            // A null list or a missing file ends in the catch, yet the method still returns true.
            for (String s : filePath) {
                // 压缩包里面的名字
                ZipEntry zipEntry = new ZipEntry(s.substring(s.lastIndexOf("/") + 1));
                // If reading fails, this input stream stays open.
                FileInputStream fis = new FileInputStream(s);
                zop.putNextEntry(zipEntry);
                int leng = 0;
                byte[] buf = new byte[4096];
                while ((leng = fis.read(buf)) != -1) {
                    zop.write(buf, 0, leng);
                }
                try {
                    fis.close();
                } catch (IOException e) {
                    Logger.exception("ZipUtils", e.getMessage(), e);
                }
                zop.closeEntry();
            }
        }catch (IOException e){
            Logger.exception("ZipUtils", e.getMessage(), e);
        }finally {
            try{
                if(zop != null) {
                    zop.finish();
                    zop.close();
                }
            }catch (IOException e){
                Logger.exception("ZipUtils", e.getMessage(), e);
                return false;
            }
        }
        // false is returned only when finish or close fails.
        return true;
    }

    /**
     * 解压一个压缩文档 到指定位置
     * @param zipFileString 压缩包的名字
     * @param outPathString 指定的路径
     */
    public static void unzipFile(String zipFileString, String outPathString) {

        FileOutputStream outputStream = null;
        ZipInputStream inZip = null;
        // A trailing slash makes outPathString + name a child path.
        if(!outPathString.endsWith("/")){
            outPathString = outPathString+"/";
        }
        byte[] buffer=new byte[4096];

        try {
            inZip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFileString)));
            // Canonical forms with a trailing separator let the prefix check reject entries such
            // as "../x" and sibling directories.
            String outDirPath = new File(outPathString).getCanonicalPath() + File.separator;
            ZipEntry zipEntry;
            String szName = "";

            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                File file = new File(outPathString + szName);
                // 跳过会解压到目标目录之外的条目
                if (!file.getCanonicalPath().startsWith(outDirPath)) {
                    continue;
                }

                if (zipEntry.isDirectory()) {
                    file.mkdirs();
                } else {
                    File parentFile = file.getParentFile();
                    if(!parentFile.exists()){
                        parentFile.mkdirs();
                    }

                    // Each new file replaces outputStream without closing the previous one; only
                    // the last is closed in finally.
                    outputStream = new FileOutputStream(outPathString + szName);
                    int len;
                    while ((len = inZip.read(buffer)) > 0) {

                        outputStream.write(buffer, 0, len);
                    }
                }

            }

        } catch (IOException e) {
            Logger.exception("ZipUtils", e.getMessage(), e);
        }finally {
            if(outputStream!=null){
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Logger.exception("ZipUtils", e.getMessage(), e);
                }

            }

            if(inZip!=null){
                try {
                    // Only the current entry is closed here, not the zip stream.
                    inZip.closeEntry();
                } catch (IOException e) {
                    Logger.exception("ZipUtils", e.getMessage(), e);
                }
            }
        }
    }
}
