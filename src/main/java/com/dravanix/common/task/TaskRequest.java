/*
 * Named task input parameters, stored as a plain map from name to value.
 */
package com.dravanix.common.task;

import java.util.HashMap;

/**
 * 任务输入参数，按名称存取
 */
public class TaskRequest extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;
}
