/*
 * Serializable wrapper holding one GetDataBase in a field named DataBase, which is null until set.
 */
package com.dravanix.entity;

public class GetResponse implements IEntity {

	private static final long serialVersionUID = 2368827004625085554L;

	private GetDataBase DataBase;

	public GetDataBase getDataBase() {
		return DataBase;
	}

	public void setDataBase(GetDataBase dataBase) {
		DataBase = dataBase;
	}

}
