/*
 * Holds an album name with parallel lists of photo ids and check flags; the constructor adds id 0
 * first, so a new album has size 1.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 手机中的一个相册: 名称与图片在媒体库中的编号; 第一个编号0不是图片, 是拍照的格子
 */
public final class AlbumInfo implements java.io.Serializable
{
	public String name;
	public ArrayList<Integer> photoIds = new ArrayList<Integer>();
	public ArrayList<Boolean> checked = new ArrayList<Boolean>();   // 与photoIds一一对应: 是否已选中

	public AlbumInfo(String name)
	{
		this.name = name;
		add(0);
	}

	public void add(int photoId)
	{
		// Adding to both lists together keeps index i of checked matched with index i of photoIds.
		photoIds.add(photoId);
		checked.add(false);
	}
}
