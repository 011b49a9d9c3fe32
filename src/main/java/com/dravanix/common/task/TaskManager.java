package com.dravanix.common.task;

/**
 * 任务管理常量
 */
public class TaskManager {
	/** 通知所有任务取消 */
	public static final int CANCEL_ALL = 1;
}
