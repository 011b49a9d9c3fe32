/*
 * Collects named string constants grouped by area, with notes giving their meanings. Most values
 * equal their field names, with some exceptions. The task constants drop the BROAD_DB_ prefix. The
 * values in the add group end in _T, so a task's list and add values never collide.
 * PATROL_PHOTO_DELETE's value is spelled PATROL_PHOTODELET, so callers should use the constant
 * rather than retype the name.
 */
package com.dravanix.paiche;

public class Broad {

	//个人中心，派车单
	
	public static final String PATROL_PHOTO_DELETE = "PATROL_PHOTODELET";//派车单拍照，删除通知
	
	/**
	 * 任务中心--任务，列表
	 */
	public static final String BROAD_DB_TASK_GUARD = "TASK_GUARD";// 守护
	public static final String BROAD_DB_TASK_CLEAN = "TASK_CLEAN";// 打扫
	public static final String BROAD_DB_TASK_REAPAIRE = "TASK_REAPAIRE";// 报修
	public static final String BROAD_DB_TASK_EQUIP = "TASK_EQUIP";// 装备
	public static final String BROAD_DB_TASK_BAOYANG = "TASK_BAOYANG";// 保养
	public static final String BROAD_DB_TASK_AFFOREST = "TASK_AFFOREST";// 绿化
	
	
	/**
	 * 任务中心--任务，添加
	 */
	public static final String BROAD_DB_TASK_GUARD2 = "TASK_GUARD_T";// 守护
	public static final String BROAD_DB_TASK_CLEAN2 = "TASK_CLEAN_T";// 打扫
	public static final String BROAD_DB_TASK_REAPAIRE2 = "TASK_REAPAIRE_T";// 报修
	public static final String BROAD_DB_TASK_EQUIP2 = "TASK_EQUIP_T";// 装备
	public static final String BROAD_DB_TASK_BAOYANG2 = "TASK_BAOYANG_T";// 保养
	public static final String BROAD_DB_TASK_AFFOREST2 = "TASK_AFFOREST_T";// 绿化
	/**
	 * The only task value in the add group with no counterpart in the list group above.
	 */
	public static final String BROAD_DB_TASK_ZHUNONG2 = "TASK_ZHUNONG_T";
	
	/**
	 * 车位状态，主页
	 */
	public static final String RO_FG = "RO_FG";// 划分
	public static final String CU_SEND_ME = "CU_SEND_ME";// 发给我的
	public static final String CU_WAIT_ME = "CU_WAIT_ME";// 待我审批
	/**
	 * Shares its note with QP_SB_WX, but the two values differ, so they cannot be swapped.
	 */
	public static final String QP_RO_FG_DW = "QP_RO_FG_DW";// 待维修
	public static final String QP_RO_FG_WFQ = "QP_RO_FG_WFQ";// 无法启
	public static final String QP_SB_WX = "QP_SB_WX";// 待维修
	public static final String QP_SB_XJ = "QP_SB_XJ";// 限价
	public static final String QP_SB_BY = "QP_SB_BY";// 报停
	
	/**
	 * 车位状态，主页
	 */
	public static String WX_ING = "WX_ING";
	/**
	 * The WX_ fields are not final, so any code can reassign them and they may not hold these
	 * values later.
	 */
	public static String WX_ED = "WX_ED";
	public static String WX_UN = "WX_UN";// 定期维修
	public static String WX_GDYC = "WX_GDYC";// 挂单
	
	
	
	/**
	 * 车位状态 - 报停&到期
	 */
	public static final String RO_FG1 = "RO_FG1";// 报停
	public static final String RO_FG2 = "RO_FG2";// 到期
	
	
	/**
	 * 车位状态 - 维修 - 车位状态
	 */
	public static final String RO_FG3 = "RO_FG3";
	/**
	 * RO_FG3 and RO_FG4 continue the RO_FG numbering from the groups above but carry no note.
	 */
	public static final String RO_FG4 = "RO_FG4";
	public static final String IR_M = "IR_M";
	public static final String IR_DQ = "IR_DQ";// 到期
	public static final String IR_BX = "IR_BX";
	
	/**
	 * 车位状态，（定期维修） - 提交，确认，拒绝
	 */
	public static final String SC_GD_NB = "SC_GD_NB";
	public static final String SC_GD_YZ = "SC_GD_YZ";
	public static final String SC_WX_ED = "SC_WX_ED";
	public static final String SC_WX_ING = "SC_WX_ING";
	public static final String SC_WX_UN = "SC_WX_UN";
	/**主页，任务中心*/
	public static String HOME_MAIN = "HOME_MAIN";
	/**
	 * Like the WX_ fields, the HOME_ fields are not final and can be changed at runtime.
	 */
	public static String HOME_SERVICE = "HOME_SERVICE";
	public static String HOME_NOTICE = "HOME_NOTICE";
	public static String HOME_MY = "HOME_MY";
	
	/**首页，任务中心**/
	public static final String CD1 = "CD1";
	public static final String CD2 = "CD2";
	public static final String CD3 = "CD3";
	public static final String CD4= "CD4";
	
	
	
	public static final String SP1 = "SP1";
	public static final String SP2 = "SP2";
	
}
