/*
 * Holds one file to upload with its form field name and content type; the byte array is stored as
 * passed, not copied.
 */
package unnamed;

/**
 * 上传的一个文件
 */
public final class UploadFile
{
	public String fileName;
	public byte[] data;
	public String fieldName;
	public String contentType;

	public UploadFile(String fileName, byte[] data, String fieldName, String contentType)
	{
		this.fileName = fileName;
		this.data = data;
		this.fieldName = fieldName;
		this.contentType = contentType;
	}
}
