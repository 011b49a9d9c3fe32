/*
 * Serializable container, wrapped by GetResponse, for many typed lists; each field holds rows of
 * one table type behind a getter and setter spelled like the field (getOrgan_table). Nothing is
 * created or copied here. Every list is null until its setter runs, and the setter stores the
 * caller's own list, so later changes to that list show through the getter.
 */
package com.dravanix.entity;

import com.dravanix.entity.paiche.BMTable;
import com.dravanix.entity.paiche.CarTable;
import com.dravanix.entity.paiche.CarTypeTable;
import com.dravanix.entity.paiche.DictTable;
import com.dravanix.entity.paiche.DriverTable;
import com.dravanix.entity.paiche.HistoryTable;
import com.dravanix.entity.paiche.IngTable;
import com.dravanix.entity.paiche.LeaderTable;
import com.dravanix.entity.paiche.MDDTable;
import com.dravanix.entity.paiche.PaicheCarTable;
import com.dravanix.entity.paiche.PaicheDetail;
import com.dravanix.entity.paiche.PaicheTable;
import com.dravanix.entity.paiche.PaicheTable1;
import com.dravanix.entity.paiche.PaicheTable2;
import com.dravanix.entity.paiche.PaicheTable3;
import com.dravanix.entity.paiche.PaicheTable4;
import com.dravanix.entity.paiche.SPPersonTable;
import com.dravanix.entity.paiche.SPTable;
import com.dravanix.entity.paiche.SQCarTable;
import com.dravanix.entity.paiche.SQTable;

import java.util.List;

public class GetDataBase implements IEntity {
	
	/**
	 * OrganTable rows; the field is declared as the List interface, so any implementation is
	 * accepted.
	 */
	private List<OrganTable> organ_table;
	public List<OrganTable> getOrgan_table() {
		return organ_table;
	}

	public void setOrgan_table(List<OrganTable> organ_table) {
		this.organ_table = organ_table;
	}

	/**
	 * A fixed stream version: serialized forms stay readable while it is unchanged, and changing
	 * it makes older streams fail to deserialize.
	 */
	private static final long serialVersionUID = -9067093286120322043L;

	/**
	 * PaicheTable rows; paiche_table1 to paiche_table4 below use four other element types.
	 */
	private List<PaicheTable> paiche_table;
	
	/**
	 * TimelineTable implements IEntity, so these rows serialize along with this object.
	 */
	private List<TimelineTable> timeline_table;
	
	
	
	public List<TimelineTable> getTimeline_table() {
		return timeline_table;
	}

	public void setTimeline_table(List<TimelineTable> timeline_table) {
		this.timeline_table = timeline_table;
	}

	public List<PaicheTable> getPaiche_table() {
		return paiche_table;
	}

	public void setPaiche_table(List<PaicheTable> paiche_table) {
		this.paiche_table = paiche_table;
	}

	/**
	 * For this object to serialize, each list's class and all of its elements must be
	 * Serializable; otherwise writing throws NotSerializableException.
	 */
	private List<BMTable> bm_table;

	/**
	 * MDDTable rows, null until setMdd_table is called.
	 */
	private List<MDDTable> mdd_table;

	/**
	 * CarTypeTable rows, a type separate from those in car_table and paichecar_table.
	 */
	private List<CarTypeTable> cartype_table;

	private List<CarTable> car_table;

	private List<IngTable> ing_table;

	/**
	 * PaicheDetail rows. Unlike its neighbours, this field name has no _table suffix, and the
	 * accessors follow it (getPaiche_detail).
	 */
	private List<PaicheDetail> paiche_detail;

	/**
	 * DictTable rows; as with every list here, setting this one leaves the others untouched.
	 */
	private List<DictTable> dict_table;

	private List<HistoryTable> history_table;

	/**
	 * SQCarTable rows, a different type from the SQTable rows in sq_table.
	 */
	private List<SQCarTable> sqcar_table;

	/**
	 * SPPersonTable rows, a different type from the SPTable rows in sp_table.
	 */
	private List<SPPersonTable> spperson_table;

	private List<SQTable> sq_table;

	private List<SPTable> sp_table;

	/**
	 * Each numbered paiche list has its own element type, PaicheTable1 to PaicheTable4, so the
	 * lists are not interchangeable.
	 */
	private List<PaicheTable1> paiche_table1;

	private List<PaicheTable2> paiche_table2;

	private List<PaicheTable3> paiche_table3;
	
	private List<PaicheTable4> paiche_table4;
	
	private List<PaicheCarTable> paichecar_table;
	
	private List<DriverTable> driver_table;

	private List<LeaderTable> leader_table;
	
	
	
	
	/**
	 * Returns the stored reference itself, so edits made through it change this object's state.
	 */
	public List<PaicheCarTable> getPaichecar_table() {
		return paichecar_table;
	}

	/**
	 * Accepts null, which clears the list.
	 */
	public void setPaichecar_table(List<PaicheCarTable> paichecar_table) {
		this.paichecar_table = paichecar_table;
	}

	

	public List<DriverTable> getDriver_table() {
		return driver_table;
	}

	public void setDriver_table(List<DriverTable> driver_table) {
		this.driver_table = driver_table;
	}

	public List<BMTable> getBm_table() {
		return bm_table;
	}

	/**
	 * Replaces the whole list rather than merging it with the previous one.
	 */
	public void setBm_table(List<BMTable> bm_table) {
		this.bm_table = bm_table;
	}

	public List<MDDTable> getMdd_table() {
		return mdd_table;
	}

	public void setMdd_table(List<MDDTable> mdd_table) {
		this.mdd_table = mdd_table;
	}

	public List<CarTypeTable> getCartype_table() {
		return cartype_table;
	}

	public void setCartype_table(List<CarTypeTable> cartype_table) {
		this.cartype_table = cartype_table;
	}

	public List<CarTable> getCar_table() {
		return car_table;
	}

	public void setCar_table(List<CarTable> car_table) {
		this.car_table = car_table;
	}

	public List<IngTable> getIng_table() {
		return ing_table;
	}

	public void setIng_table(List<IngTable> ing_table) {
		this.ing_table = ing_table;
	}

	public List<PaicheDetail> getPaiche_detail() {
		return paiche_detail;
	}

	public void setPaiche_detail(List<PaicheDetail> paiche_detail) {
		this.paiche_detail = paiche_detail;
	}

	public List<DictTable> getDict_table() {
		return dict_table;
	}

	public void setDict_table(List<DictTable> dict_table) {
		this.dict_table = dict_table;
	}

	public List<HistoryTable> getHistory_table() {
		return history_table;
	}

	public void setHistory_table(List<HistoryTable> history_table) {
		this.history_table = history_table;
	}

	public List<SQCarTable> getSqcar_table() {
		return sqcar_table;
	}

	public void setSqcar_table(List<SQCarTable> sqcar_table) {
		this.sqcar_table = sqcar_table;
	}

	public List<SPPersonTable> getSpperson_table() {
		return spperson_table;
	}

	public void setSpperson_table(List<SPPersonTable> spperson_table) {
		this.spperson_table = spperson_table;
	}

	public List<SQTable> getSq_table() {
		return sq_table;
	}

	public void setSq_table(List<SQTable> sq_table) {
		this.sq_table = sq_table;
	}

	public List<SPTable> getSp_table() {
		return sp_table;
	}

	public void setSp_table(List<SPTable> sp_table) {
		this.sp_table = sp_table;
	}

	public List<PaicheTable1> getPaiche_table1() {
		return paiche_table1;
	}

	public void setPaiche_table1(List<PaicheTable1> paiche_table1) {
		this.paiche_table1 = paiche_table1;
	}

	public List<PaicheTable2> getPaiche_table2() {
		return paiche_table2;
	}

	public void setPaiche_table2(List<PaicheTable2> paiche_table2) {
		this.paiche_table2 = paiche_table2;
	}

	public List<PaicheTable3> getPaiche_table3() {
		return paiche_table3;
	}

	public void setPaiche_table3(List<PaicheTable3> paiche_table3) {
		this.paiche_table3 = paiche_table3;
	}

	public List<PaicheTable4> getPaiche_table4() {
		return paiche_table4;
	}

	public void setPaiche_table4(List<PaicheTable4> paiche_table4) {
		this.paiche_table4 = paiche_table4;
	}

	/**
	 * LeaderTable rows, returned exactly as the setter stored them.
	 */
	public List<LeaderTable> getLeader_table() {
		return leader_table;
	}

	public void setLeader_table(List<LeaderTable> leader_table) {
		this.leader_table = leader_table;
	}


	
}
