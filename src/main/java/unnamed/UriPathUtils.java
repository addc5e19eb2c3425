/*
 * Resolves a content or file Uri to a local file path. On API 19 and later, getPath matches
 * document Uris by authority to app documents, external storage, downloads or media and decodes
 * their document id; other Uris are handled by scheme. Media-store lookups go through
 * getDataColumn, which reads the _data column of the first matching row, and a null result means
 * no path could be derived.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.valnetec.core.CocoCoreApplication;

import java.io.File;

/**
 * 文件的Uri转换为Path的工具类
 *
 */
public class UriPathUtils
{

  /**
   * 将给定的uri转换为本地的文件路径
   *
   * @param context 上下文
   * @param uri URI
   * @return 转换后的路径
   */
  @TargetApi(19)
  public static String getPath(Context context, Uri uri)
  {
    String path = null;

    if (uri == null)
    {
      return path;
    }

    // DocumentProvider
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri))
    {
      // AppInternalStorageProvider
      if (isAppDocumentsUri(uri))
      {
        // For the app's own documents provider the document id is used directly as the path.
        path = DocumentsContract.getDocumentId(uri);

        return path;
      }

      // ExternalStorageProvider
      if (isExternalStorageDocument(uri))
      {
        // The id has the form volume:relative-path and must contain ':', or spStr[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] spStr = DocumentsContract.getDocumentId(uri).split(":");
        if ("primary".equalsIgnoreCase(spStr[0]))
        {
          // For "primary:DCIM/a.jpg" this gives the external storage directory plus "/DCIM/a.jpg";
          // when that file does not exist the next candidates are tried in order.
          path = Environment.getExternalStorageDirectory() + "/" + spStr[1];
          if (FileUtils2.exists(path))
          {

            return path;
          }
        }

        path = Environment.getExternalStorageDirectory() + spStr[0] + File.separator + spStr[1];
        if (FileUtils2.exists(path))
        {
          return path;
        }

        path = "/storage/" + spStr[0] + File.separator + spStr[1];
        if (FileUtils2.exists(path))
        {
          return path;
        }

        path = Environment.getExternalStorageDirectory() + File.separator + spStr[0] + File.separator + spStr[1];
        if (FileUtils2.exists(path))
        {
          return path;
        }

        // No candidate exists, so no path.
        return null;
      }

      // DownloadsProvider
      if (isDownloadsDocument(uri))
      {
        String idStr = DocumentsContract.getDocumentId(uri);
        try
        {
          // The id must be numeric: it is appended to the public downloads content Uri, and a
          // non-numeric id returns null.
          path = getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(idStr).longValue()), null, null);
        }
        catch (NumberFormatException e)
        {
          return null;
        }

        return path;
      }

      // MediaProvider
      if (isMediaDocument(uri))
      {
        String[] spStr = DocumentsContract.getDocumentId(uri).split(":");
        String type = spStr[0];
        Uri contentUri = null;

        // An id like "image:42" selects the Images table and queries _id 42; a type other than
        // image, video or audio leaves contentUri null, so getDataColumn returns null.
        if ("image".equals(type))
        {
          contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        else if ("video".equals(type))
        {
          contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        else if ("audio".equals(type))
        {
          contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        String selection = "_id=?";
        String[] selectionArgs = { spStr[1] };
        return getDataColumn(context, contentUri, selection, selectionArgs);
      }

    }
    else
    {
      // MediaStore (and general)
      if ("content".equalsIgnoreCase(uri.getScheme()))
      {
        // Return the remote address
        if (isGooglePhotosUri(uri))
        {
          // For Google Photos the last path segment is returned instead of a file path.
          path = uri.getLastPathSegment();

          return path;
        }

        return getDataColumn(context, uri, null, null);

      }
      // File
      else if ("file".equalsIgnoreCase(uri.getScheme()))
      {
        path = uri.getPath();

        return path;
      }
    }

    // Reached by a document Uri of no known authority or a scheme other than content and file;
    // path is still null.
    return path;
  }

  /**
   * 根据URI取出文件的路径
   *
   * @param context 上下文
   * @param uri URI
   * @param selection 查询条件
   * @param selectionArgs 查询参数
   * @return 文件的路径
   */
  public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs)
  {
    Cursor cursor = null;
    String column = "_data";
    String[] columns = {column};

    // A null table Uri returns null without querying.
    if(uri == null)
    {
      return null;
    }

    try
    {
      cursor = context.getContentResolver().query(uri, columns, selection, selectionArgs, null);
      // Only the first row is read; no rows or a null cursor yield null, and getColumnIndexOrThrow
      // throws if the provider lacks _data.
      if (cursor != null && cursor.moveToFirst())
      {
        int i = cursor.getColumnIndexOrThrow(column);
        return cursor.getString(i);
      }
    }
    finally
    {
      // The cursor is closed on every exit, including when the query or read throws.
      if (cursor != null)
      {
        cursor.close();
      }
    }

    return null;
  }

  /**
   * 获取应用内部Document的Uri authority，取不到应用时返回空字符串
   */
  public static String getDocumentsAuthority()
  {
    // The authority is the app package name plus ".documents", or empty when no application
    // context is available.
    String authority = "";

    if(CocoCoreApplication.getAppContext() != null)
    {
      authority = CocoCoreApplication.getAppContext().getPackageName() + ".documents";
    }
    return authority;
  }

  /**
   * 判断选取的Uri是否是应用内部的Document的URI
   */
  public static boolean isAppDocumentsUri(Uri uri)
  {
    return getDocumentsAuthority().equals(uri.getAuthority());
  }

  /**
   * Google Photos获取的uri
   */
  public static boolean isGooglePhotosUri(Uri uri)
  {
    if ("com.google.android.apps.photos.content".equals(uri.getAuthority()))
    {
      return true;
    }

    return false;
  }

  /**
   * 从存储设备内获取的Uri
   */
  public static boolean isExternalStorageDocument(Uri uri)
  {
    return "com.android.externalstorage.documents".equals(uri.getAuthority());
  }

  /**
   * 从下载器获取的uri
   */
  public static boolean isDownloadsDocument(Uri uri)
  {
    return "com.android.providers.downloads.documents".equals(uri.getAuthority());
  }

  /**
   * 从Media中获取的Uri
   */
  public static boolean isMediaDocument(Uri uri)
  {
    return "com.android.providers.media.documents".equals(uri.getAuthority());
  }
}
