/*
 * Mutable data holder with four String fields and a list of nested RecipeInfoBean items. Each item
 * holds twelve String fields and five int fields, all read and written through plain getters and
 * setters that do no checks.
 */
package com.example.mylibraryslow.main.chat;

import java.util.List;

 public class KaiyaoBean {

	private String id;
	private String recipeNo;
	private String diagnosisName;
	private String recipeTime;
	/**
	 * Stays null until setRecipeInfo is called, because nothing sets it to an empty list, so code
	 * iterating it must check for null first.
	 */
	private List<RecipeInfoBean> recipeInfo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRecipeNo() {
		return recipeNo;
	}

	public void setRecipeNo(String recipeNo) {
		this.recipeNo = recipeNo;
	}

	public String getDiagnosisName() {
		return diagnosisName;
	}

	public void setDiagnosisName(String diagnosisName) {
		this.diagnosisName = diagnosisName;
	}

	public String getRecipeTime() {
		return recipeTime;
	}

	public void setRecipeTime(String recipeTime) {
		this.recipeTime = recipeTime;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing items through it changes
	 * this bean.
	 */
	public List<RecipeInfoBean> getRecipeInfo() {
		return recipeInfo;
	}

	/**
	 * Keeps the caller's reference, so later changes to that list show up here.
	 */
	public void setRecipeInfo(List<RecipeInfoBean> recipeInfo) {
		this.recipeInfo = recipeInfo;
	}

	/**
	 * Static nested class, so items can be created and filled without an enclosing KaiyaoBean.
	 */
	public static class RecipeInfoBean {

		private String frequency;
		private String physicName;
		private String physicUnit;
		private String generalName;
		private String physicSpec;
		private String physicCode;
		/**
		 * referencePrice is kept as text while price is an int, so the two can't be compared
		 * without parsing.
		 */
		private String referencePrice;
		/**
		 * Unset int fields such as dosage, price and the quantity counts read as 0, which can't be
		 * told apart from an explicit zero.
		 */
		private int dosage;
		private String packUnit;
		private String dosageUnit;
		private String usageName;
		private String cos;
		private int price;
		private int physicQuantity;
		private int dayCount;
		private int packQuantity;
		private String factoryName;


		public String getFrequency() {
			return frequency;
		}

		public void setFrequency(String frequency) {
			this.frequency = frequency;
		}

		public String getPhysicName() {
			return physicName;
		}

		public void setPhysicName(String physicName) {
			this.physicName = physicName;
		}

		public String getPhysicUnit() {
			return physicUnit;
		}

		public void setPhysicUnit(String physicUnit) {
			this.physicUnit = physicUnit;
		}

		public String getGeneralName() {
			return generalName;
		}

		public void setGeneralName(String generalName) {
			this.generalName = generalName;
		}

		public String getPhysicSpec() {
			return physicSpec;
		}

		public void setPhysicSpec(String physicSpec) {
			this.physicSpec = physicSpec;
		}

		public String getPhysicCode() {
			return physicCode;
		}

		public void setPhysicCode(String physicCode) {
			this.physicCode = physicCode;
		}

		public String getReferencePrice() {
			return referencePrice;
		}

		public void setReferencePrice(String referencePrice) {
			this.referencePrice = referencePrice;
		}

		public int getDosage() {
			return dosage;
		}

		/**
		 * Accepts any int, including negative values, because no range is enforced; the other
		 * setters likewise store whatever they receive, null included.
		 */
		public void setDosage(int dosage) {
			this.dosage = dosage;
		}

		public String getPackUnit() {
			return packUnit;
		}

		public void setPackUnit(String packUnit) {
			this.packUnit = packUnit;
		}

		public String getDosageUnit() {
			return dosageUnit;
		}

		public void setDosageUnit(String dosageUnit) {
			this.dosageUnit = dosageUnit;
		}

		public String getUsageName() {
			return usageName;
		}

		public void setUsageName(String usageName) {
			this.usageName = usageName;
		}

		public String getCos() {
			return cos;
		}

		public void setCos(String cos) {
			this.cos = cos;
		}

		public int getPrice() {
			return price;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public int getPhysicQuantity() {
			return physicQuantity;
		}

		public void setPhysicQuantity(int physicQuantity) {
			this.physicQuantity = physicQuantity;
		}

		public int getDayCount() {
			return dayCount;
		}

		public void setDayCount(int dayCount) {
			this.dayCount = dayCount;
		}

		public int getPackQuantity() {
			return packQuantity;
		}

		public void setPackQuantity(int packQuantity) {
			this.packQuantity = packQuantity;
		}

		public String getFactoryName() {
			return factoryName;
		}

		public void setFactoryName(String factoryName) {
			this.factoryName = factoryName;
		}

	}
}
