/*
 * Reads a whole file into memory as a byte array. It throws FileNotFoundException when the path
 * does not exist and passes any other I/O error on to the caller.
 */
package app.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtil {
    /**
     * 读取文件
     */
    public static byte[] readFileBytes(String filePath) throws IOException {
        File file = new File(filePath);
        if(!file.exists()){
            throw new FileNotFoundException(filePath);
        }
        // The file length is only the starting capacity; the buffer grows if more bytes are read.
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int)file.length());
        BufferedInputStream in = null;
        try{
            in = new BufferedInputStream(new FileInputStream(file));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            while(-1 != (len = in.read(buffer,0,buf_size))){
                bos.write(buffer,0,len);
            }
            return bos.toByteArray();
        }catch (IOException e){
            // Rethrown unchanged; the catch is there only so that the finally block closes both
            // streams.
            throw e;
        }finally {
            try{
                if(in != null){
                    in.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
            // Closing a ByteArrayOutputStream has no effect, and the returned array was already
            // copied out by toByteArray.
            bos.close();
        }
    }
}
