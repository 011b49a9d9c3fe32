/*
 * Static helpers that read files and bitmaps into bytes or Base64 text, and that delete files.
 * fileTobyte is the shared reader: the voice-list methods call it for each file and then encode or
 * collect the bytes. The picture methods compress bitmaps to PNG before encoding. All encoding
 * uses Base64.DEFAULT, which inserts line breaks. getUnNULL turns null or empty strings into a
 * default.
 */
package com.dravanix.widget.internalrepair;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileHelper {

    /**
     * Deletes each entry of the directory, then the directory itself. File.delete fails on a
     * non-empty directory, so a subdirectory with contents, and then the parent, remain.
     */
    public static void delelteFile(String dirFilePath) {
        File dirFile=new File(dirFilePath);

        if(dirFile.exists()){
            File[] files=dirFile.listFiles();

            for (int i = 0; i < files.length; i++) {
                File file=files[i];
                if(file.exists()&&file.isFile()){
                    file.delete();
                }
                // This unconditional delete also removes empty subdirectories; for a file already
                // deleted it just returns false.
                file.delete();
            }
            dirFile.delete();
        }
    }

    /**
     * Exceptions are printed, not thrown, so callers can't tell whether deletion happened.
     */
    public static void delet_thefile(String path) {
        try {
            File file=new File(path);

            if(file.exists()){
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] fileTobyte(File file){
        // A missing file or a directory returns null.
        if(!file.exists()||!file.isFile()){
            return null;
        }

        FileInputStream fin=null;
        ByteArrayOutputStream bos=null;
        try {
            fin=new FileInputStream(file);
            bos=new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1 at end of file.
            byte[] b=new byte[8192];
            int len=0;
            while((len=fin.read(b))!=-1){
                bos.write(b, 0, len);
            }
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            // If opening fails, fin and bos are still null.
            try {
                if(fin!=null) fin.close();
                if(bos!=null) bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an exception; the file could not be read whole.
        return null;
    }

    /**
     * 获取目录下语音文件的Base64字符串合集
     * @param path 语音文件目录
     * @return 各文件的Base64字符串
     */
    public static List<String> getVoiceList(String path,Context context){
        List<String> list=new ArrayList<String>();
        File dirFile=new File(path);
        File[] files=dirFile.listFiles();

        // listFiles returns null for a missing path or a plain file, and that case yields an empty
        // list.
        if(dirFile.exists()&&files!=null&&files.length>0){

            for (int i = 0; i < files.length; i++) {
                final byte[] b=fileTobyte(files[i]);
                // Files of 32 bytes or less, and those that cannot be read, are skipped.
                if(b!=null&&b.length>32){
                    String str=Base64.encodeToString(b, 0, b.length, Base64.DEFAULT);
                    list.add(str);

                }
            }
            return list;
        }
        return list;
    }


    /**
     * 获取单个语音文件的Base64字符串
     * @param path 语音文件路径
     * @return Base64字符串，路径为空、文件不存在或无法读取时为空字符串
     */
    public static String getVoiceList_one(String path){
        String str="";
        if(!TextUtils.isEmpty(path)){
            File file=new File(path);
            if(file!=null&&file.exists()){
                final byte[] b=fileTobyte(file);
                if(b!=null){
                    str=Base64.encodeToString(b, 0, b.length, Base64.DEFAULT);
                }
            }
        }
        return str;
    }

    /**
     * Unlike the overload that takes a Context, this one keeps every file, including any null
     * results. A missing directory gives an empty list.
     */
    public static List<byte[]> getVoiceList(String path){
        List<byte[]> list=new ArrayList<byte[]>();
        File dirFile=new File(path);
        File[] files=dirFile.listFiles();
        if(files==null){
            return list;
        }

        for (int i = 0; i < files.length; i++) {
            final byte[] b=fileTobyte(files[i]);
            list.add(b);
        }
        return list;
    }

    /**
     * Each bitmap becomes PNG, then Base64. PNG is lossless, so the quality 100 has no effect. A
     * null or empty list gives an empty list.
     */
    public static List<String> getPicList(List<Bitmap> bitmaps){
        List<String> list=new ArrayList<String>();
        if(bitmaps!=null&&bitmaps.size()>0){

            for (int i = 0; i < bitmaps.size(); i++) {
                final Bitmap bm=bitmaps.get(i);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
                byte[] b = bos.toByteArray();
                String str=Base64.encodeToString(b, 0, b.length, Base64.DEFAULT);
                String photoStr=FileHelper.getUnNULL(str, "");
                list.add(photoStr);

            }
            return list;
        }
        return list;
    }

    /**
     * Same encoding for one bitmap, but a null bitmap gives null rather than an empty string.
     */
    public static String getPicList_one(Bitmap bitmaps){
        String str="";
        String photoStr ;
        if(bitmaps!=null){
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmaps.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] b = bos.toByteArray();
            str=Base64.encodeToString(b, 0, b.length, Base64.DEFAULT);
            photoStr=FileHelper.getUnNULL(str, "");
            return photoStr;
        }
        return null;
    }

    /**
     * Null when the file is missing or BitmapFactory cannot decode it.
     */
    public static Bitmap getBitmapFile(String path){
        Bitmap bitmap = null;
        File file=new File(path);
        if(file.exists()){
            bitmap=BitmapFactory.decodeFile(path);
        }
        return bitmap;
    }

    /**
     * b must be non-null, since b.length is read directly.
     */
    public static String byteToString(byte[] b){
        String str=Base64.encodeToString(b, 0, b.length, Base64.DEFAULT);
        return str;
    }

    /**
     * The same PNG bytes that getPicList encodes, returned before Base64.
     */
    public static byte[] bitmapTobyte(Bitmap bm){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] b = bos.toByteArray();
        return b;
    }

    /**
     * TextUtils.isEmpty treats null and "" as empty; whitespace-only strings are returned
     * unchanged.
     */
    public static String getUnNULL(String s, String defalt) {
        return TextUtils.isEmpty(s) ? defalt : s;
    }

    public static String getUnNULL(String s) {
        return FileHelper.getUnNULL(s, "");
    }
}
