/*
 * Saves and loads a single object with Java serialization at a file path. Errors are printed and
 * swallowed rather than thrown: a failed save deletes the file, and a missing file or failed read
 * makes loadObject return null.
 */
package com.lordevik.makemoney.http.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SerialUtil {
    
	/**
	 * 序列化并保存对象到文件
	 * @param path : 文件路径
	 * @param object : 待序列化的对象
	 */
	public static void saveObject(String path, Object object) {
		// A null object is a no-op, leaving any existing file unchanged.
		if (object == null) return;
		File file = new File(path);
		File dir = file.getParentFile();

		// A bare name such as "data.bin" has no parent and is rejected before anything is written.
		if (dir == null)
			throw new IllegalArgumentException("file directory error");

		// The mkdirs result is not checked; if it fails, FileOutputStream throws and the catch
		// below handles it.
		if (!dir.exists() || !dir.isDirectory())
			dir.mkdirs();

		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(object);
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
		} finally {
			// Closing the object stream also closes fos; the second close below is then harmless.
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 读取并反序列化对象
	 * @param path : 文件路径
	 * @return 反序列化得到的对象
	 */
	public static Object loadObject(String path) {
		Object obj = null;
		
		File file = new File(path);
		// A missing file returns null with no error, the same result as a failed read.
		if (file.exists()) {
			FileInputStream fis = null;
			ObjectInputStream ois = null;

			try {
				fis = new FileInputStream(file);
				ois = new ObjectInputStream(fis);
				// The object's class must be on the classpath or the read fails and null is
				// returned; callers cast the result.
				obj = ois.readObject();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return obj;
	}
}
