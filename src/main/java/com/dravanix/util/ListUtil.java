/*
 * Functional-style helpers over java.util.List. each, find, filter and map walk a list forward, or
 * from the last index down when isReverse is set, and hand each element to a callback interface.
 * The string helpers join and split strings on a separator. Each list helper rejects a null
 * callback with IllegalArgumentException before looking at the list, but null or empty lists are
 * handled differently: each does nothing, find and filter return null, and map returns an empty
 * list.
 */
package com.dravanix.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 集合工具类 
 */
public final class ListUtil {

	/**
	 * 自定义过滤接口
	 */
	public interface IPredicate<T>
	{
		public boolean doFilter(T item);
	}
	
	/**
	 * 转换接口
	 */
	public interface IMap<I,O>
	{
		public O doMap(I item);
	}
	
	/**
	 * 自定义循环接口
	 */
	public interface IEach<T>
	{
		public void doAction(T item);
	}
	
	/**
	 *  循环处理集合中的每个元素
	 * @param items
	 * @param eachItem
	 * @param isReverse
	 */
	public static final <T> void each(List<T> items, IEach<T> eachItem,boolean isReverse)
	{
		if( eachItem == null )
		{
			throw new IllegalArgumentException("eachItem is not null");
		}
		
		if( items == null || items.size() <= 0 ) return;
		
		if( isReverse )
		{
			T item;
			int listCount = items.size();
			for(int i = listCount-1;i >=0 ;i--) {
				item = items.get(i);
				eachItem.doAction(item);
			}
		}
		else
		{
			for(T item : items)
			{
				eachItem.doAction(item);
			}
		}
	}
	
	/**
	 * 默认循环
	 * @param items
	 * @param eachItem
	 */
	public static final <T> void each(List<T> items, IEach<T> eachItem)
	{
		each(items,eachItem,false);
	}
	
	/**
	 * 查找第一个符合条件的元素
	 * @param items
	 * @param pred
	 * @param isReverse
	 * @return
	 */
	public static final <T> T find(List<T> items,IPredicate<T> pred,boolean isReverse)
	{
		if( pred == null )
		{
			throw new IllegalArgumentException("pred is not null");
		}
		
		if( items == null || items.size() <= 0 ) return null;
		// Null means no match, a null or empty list, or a matching element that is itself null;
		// callers cannot tell these cases apart.
		T result = null;
		if( isReverse )
		{
			T item;
			int listCount = items.size();
			//一个方向（从后往前）
			for(int i = listCount-1;i >=0 ;i--) {
				//遍历整个集合
				item = items.get(i);
				if( pred.doFilter(item))
				{
					result = item;
					break;
				}
			}
		}
		else
		{
			//从前往后遍历
			for(T item : items)
			{
				if(pred.doFilter(item))
				{
					result = item;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * 默认从前往后查找
	 * @param items
	 * @param pred
	 * @return
	 */
	public static final <T> T find(List<T> items,IPredicate<T> pred)
	{
		return find(items,pred,false);
	}
	
	public static final <T> List<T> filter(List<T> items,IPredicate<T> pred,boolean isReverse)
	{
		if( pred == null )
		{
			throw new IllegalArgumentException("pred is not null");
		}
	
		if( items == null || items.size() <= 0 ) return null;
			// Matches keep traversal order, so reverse filtering of [1,2,3] for odd values yields
			// [3,1].
			List<T> results = new ArrayList<T>();
		if( isReverse )
		{
			T item;
			int listCount = items.size();
			for(int i = listCount-1;i >=0 ;i--) {
				item = items.get(i);
				if(pred.doFilter(item))
				{
					results.add(item);
				}
			}
		}
		else
		{
			for(T item :items)
			{
				if(pred.doFilter(item))
				{
					results.add(item);
				}
			}
		}
		return results;
	}
	
	public static final <T> List<T> filter(List<T> items,IPredicate<T> pred)
	{
		return filter(items,pred,false);
	}
	
	public static final <I,O> List<O> map(List<I> items,IMap<I,O> mapItem,boolean isReverse)
	{
		if( mapItem == null )
		{
			throw new IllegalArgumentException("mapItem is not null");
		}
		
		List<O> results = new ArrayList<O>();
		
		if( items == null || items.size() <= 0 ) return results;
		
		if( isReverse )
		{
			I item;
			int listCount = items.size();
			for(int i = listCount-1;i >=0 ;i--) {
				item = items.get(i);
				results.add(mapItem.doMap(item));
			}
		}
		else
		{
			for(I item :items)
			{
				results.add(mapItem.doMap(item));
			}
		}
		
		
		return results;
	}
	
	public static final <I,O> List<O> map(List<I> items,IMap<I,O> mapItem)
	{
		return map(items,mapItem,false);
	}
	
	//把List<T>转换为String
	//定义链接符
	public static final String listToString(List<String> list,final String tag)
	{
		// Each item is followed by the separator, then the last separator is cut off by length:
		// ["a","b"] with "," builds "a,b," and becomes "a,b". A null or empty list leaves the
		// builder empty and returns "".
		final StringBuilder sb = new StringBuilder(20);
		//定义接口方法
		each(list, new IEach<String>() {
			//重写方法
			public void doAction(String item) {
				sb.append(item);
				//添加链接符
				sb.append(tag);
			}
		});
		
		int length = sb.length();
		//去掉末尾多余的链接符
		if( length > 0 ) sb.setLength(length - tag.length());
		return sb.toString();
	}
	
	//把String转换为List<T>
	public static final List<String> stringToList(String content,final String tag)
	{
		List<String> list = new ArrayList<String>();
		if( !TextUtils.isEmpty(content))
		{
			// The backslash escapes the separator's first character as a regex, so a one-character
			// tag such as "|" or "." splits literally; "a||b" with "|" gives a, an empty piece and
			// b, and the empty piece is dropped below.
			String[] strArray = content.split("\\" + tag);
			if( strArray.length > 0 )
			{
				for( int i = 0;i< strArray.length;i++)
				{
					if( !TextUtils.isEmpty(strArray[i]))
					list.add(strArray[i]);
				}
			}
		}
		return list;
	}
	
	//把数组转换为List<T>
	public static final List<String> arrayToList(String[] strArray)
	{
		// Null and empty elements are skipped; strArray itself must not be null, since its length
		// is read directly.
		List<String> splist = new ArrayList<String>();
		//获取数组的长度
		if(strArray.length > 0)
		{
			//遍历数组
			for(int i = 0; i < strArray.length; i++)
			{
				if(!TextUtils.isEmpty(strArray[i]))
				{
					splist.add(strArray[i]);
				}
			}
		}
		 return splist;
	}
}
