/*
 * Collects static string, list and file helpers. They convert text to and from comma-separated
 * character codes, remove duplicates while keeping order, and take file extensions and split
 * parts. They also estimate AMR voice length for display, map file names to chat labels, and
 * delete files or whole directory trees. calculateVoiceTime relies on getAmrDuration and
 * JudgeFileType relies on getFileEndName. DeleteFolder dispatches to deleteFile or to the
 * recursive deleteDirectory; these three are instance methods.
 */
package com.evlalor.xkdoctor.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Locale;

public class ObjectUtils {

    /**
     * Converts each character to its decimal code, separated by commas, e.g. "Hi" gives "72,105".
     */
    static public String stringToAscii(String value){
        if(TextUtils.isEmpty(value)){
            return "";
        }
        StringBuffer sbu = new StringBuffer();
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            sbu.append(i > 0 ? "," : "").append((int) chars[i]);
        }
        return sbu.toString();
    }
    //ascii transfer to string
    public static String asciiToString(String value)
    {
        // Reverses stringToAscii: "72,105" splits into 72 and 105 and yields "Hi". A part that is
        // not an integer makes Integer.parseInt throw NumberFormatException.
        if(TextUtils.isEmpty(value)){
            return "";
        }
        StringBuffer sbu = new StringBuffer();
        String[] chars = value.split(",");
        for (int i = 0; i < chars.length; i++) {
            sbu.append((char) Integer.parseInt(chars[i]));
        }
        return sbu.toString();
    }

    /**
     * 排除重复,并保持原数据的顺序
     * @param arrayList
     * @return
     */
    public static ArrayList<?> removeDuplicateWithOrder(ArrayList<?> arrayList) {
        LinkedHashSet<Object> set  = new LinkedHashSet<Object>();
        ArrayList newList  = new ArrayList();
        for (Iterator<?> iter = arrayList.iterator(); iter.hasNext();) {
            Object element = iter.next();
            // LinkedHashSet.add returns false for an element already seen by equals/hashCode, so
            // only first occurrences are copied, in input order. For example, [a, b, a, c] gives
            // [a, b, c].
            if (set.add(element)) {
                newList.add(element);
            }
        }
        return newList;
    }

    /**
     * 排除重复,并保持原数据的顺序
     * @param originalList
     * @return
     */
    public static LinkedList<?> removeDuplicateWithOrder(LinkedList<?> originalList) {
        LinkedHashSet<Object> set  = new LinkedHashSet<Object>();
        LinkedList<Object> newList  = new LinkedList<Object>();
        for (Iterator<?> iter = originalList.iterator(); iter.hasNext();) {
            Object element = iter.next();
            if (set.add(element)) {
                newList.add(element);
            }
        }
        return newList;
    }

    public static String getFileEndName(String filename)
    {
        if(filename == null) return "";

        // With no dot, lastIndexOf returns -1 and the whole name comes back lowercased. So
        // "README" gives "readme", while "photo.JPG" gives "jpg".
        int pos = filename.lastIndexOf(".");
        return filename.substring(pos+1,filename.length()).toLowerCase(Locale.ENGLISH);
    }

    public static String getFileEndName(File file)
    {
        return file.getName().substring(file.getName().lastIndexOf(".")+1,file.getName().length()).toLowerCase(Locale.ENGLISH);
    }

    public static String getDivision(String msg,String division)
    {
        if(msg == null) return "";

        int pos = msg.lastIndexOf(division);
        // The result starts one character after the last match, so "a/b/C" with "/" gives "c".
        // With no match the whole string comes back lowercased.
        return msg.substring(pos+1,msg.length()).toLowerCase(Locale.ENGLISH);
    }

    public static String getFrontDivision(String msg,String division)
    {
        if(msg == null) return "";

        int pos = msg.lastIndexOf(division);
        // Returns the lowercased text before the last match, so "a/b/C" with "/" gives "a/b".
        return msg.substring(0,pos).toLowerCase(Locale.ENGLISH);
    }

    /**
     * 获取分割后的尾
     * @param src
     * @param splitword
     * @return
     */
    public static String getLastwords(String src,String splitword){
        try {
            String words[] = TextUtils.split(src,splitword);

            // An empty split result leaves last at 0, and indexing the empty array throws. The
            // catch turns that into a null return.
            int last = words.length - 1 < 0 ? 0:words.length - 1;
            return words[last];
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public static String calculateVoiceTime(String amrPath)
    {
        File file = new File(amrPath);
        if(!file.exists() )
        {
            return "0";
        }

        try {
            // getAmrDuration returns milliseconds, and the seconds are clamped to 1..60. So 25000
            // gives "25", 90000 gives "60" and 400 gives "1". A missing file or an IOException
            // gives "0".
            long duration =  getAmrDuration(file)/1000;
            if(duration > 60)
                return "60";

            if(duration < 1)
            {
                return "1";
            }

            return String.valueOf(duration);
        } catch (IOException e) {
            return "0";
        }
    }

    public static long getAmrDuration(File file) throws IOException {
        long duration = -1;
        int[] packedSize = { 12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0,
                0, 0 };
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "rw");
            long length = file.length();//文件的长度
            // Frame header bytes are read from byte offset 6 onward.
            int pos = 6;//设置初始位置
            int frameCount = 0;//初始帧数
            int packedPos = -1;
            byte[] datas = new byte[1];//初始数据值
            while (pos <= length) {
                randomAccessFile.seek(pos);
                if (randomAccessFile.read(datas, 0, 1) != 1) {
                    // When a read comes back short, as at pos == length, duration becomes (length
                    // - 6) / 650, and frameCount * 20 is still added below. If pos jumps past
                    // length without a short read, duration stays -1 before that addition.
                    duration = length > 0 ? ((length - 6) / 650) : 0;
                    break;
                }
                // Bits 3 to 6 of the header byte select a packedSize entry. The next header lies
                // that many bytes plus one further on.
                packedPos = (datas[0] >> 3) & 0x0F;
                pos += packedSize[packedPos] + 1;
                frameCount++;
            }
            duration += frameCount * 20;//帧数*20
        } finally {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        }
        return duration;
    }


    public static String JudgeFileType(String msg){

        // Audio extensions turn the message into the voice label and image extensions into the
        // picture label; any other text is returned unchanged. The extension is lowercased first,
        // so "a.PNG" counts as an image.
        if(msg == null) return "";
        String fileType;
        if((fileType = getFileEndName(msg)).equals("m4a") ||
                fileType.equals("mp3")  ||
                fileType.equals("mid")  ||
                fileType.equals("xmf")  ||
                fileType.equals("ogg")  ||
                fileType.equals("wav")  ||
                fileType.equals("amr")  )
        {
            msg = "[语音]";
        }
        else if(fileType.equals("jpg") ||
                fileType.equals("gif") ||
                fileType.equals("png") ||
                fileType.equals("jpeg")||
                fileType.equals("bmp") )
        {
            msg = "[图片]";
        }

        return msg;
    }

    public static String isStrempty(String value)
    {
        // null, "", "null" and "nul" are all treated as empty and return "".
        if(TextUtils.isEmpty(value) || value.equals("null") || value.equals("nul")){
            return "";
        }
        return value;
    }

    public static boolean FileExisted(String fileName)
    {
        File file = new File(fileName);
        if(file.exists()) return true;

        return false;
    }

    //删除单个文件
    public boolean deleteFile(String fileName)
    {
        File file = new File(fileName);
        // A missing path or a directory returns false; only regular files are deleted.
        if(file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    //删除文件夹以及目录下的文件
    public boolean deleteDirectory(String filePath)
    {
        boolean flag = true;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if(!filePath.endsWith(File.separator))
        {
            filePath += File.separator;
        }

        File dirFile = new File(filePath);
        if(!dirFile.exists() || !dirFile.isDirectory())
        {
            return false;
        }
        File[] files = dirFile.listFiles();

        // Children are deleted depth first, and the loop stops at the first failure, leaving the
        // remaining entries and the directory in place. The directory itself is deleted only after
        // all children succeed.
        for(int i = 0; i < files.length; i++)
        {
            //删除子文件
            if(files[i].isFile())
            {
                flag = deleteFile(files[i].getAbsolutePath());
                if(!flag) break;
            }
            //删除子目录
            else
            {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if(!flag) break;
            }
        }
        if(!flag)return false;//删除子文件或子目录失败
        return dirFile.delete();
    }

    //删除文件或文件夹
    public boolean DeleteFolder(String sPath)
    {
        boolean flag = false;
        File file = new File(sPath);

        // A missing path returns false. Otherwise files go to deleteFile and directories to the
        // recursive deleteDirectory.
        if(!file.exists())
        {
            return flag;
        }
        //判断是否为文件
        if(file.isFile())
        {
            return deleteFile(sPath);
        }
        //为目录时调用删除目录的方法
        else
        {
            return deleteDirectory(sPath);
        }
    }
}
