/*
 * Holds one record as a flat set of get/set fields with no logic. It has a key/id/value trio, item
 * description fields (names, specs, factory, units), counts, prices, and three nested beans that
 * each wrap a single unitName. Several facts appear twice in different forms, such as packUnit as
 * a String beside packUnitName as a bean, or goodsName beside goodName. No method keeps those
 * pairs in step, so whoever fills an instance decides which one holds data. Every price is a
 * String, while counts and flags are ints that default to 0.
 */
package com.evlalor.xkdoctor.model;

public class SearchDictModel {

    /**
     * key, id and value are set independently of the item fields below, and no method here links
     * value to any other field.
     */
    private String key;
    private String id;
    private String value;


    /**
     * physicCode/itemCode, physicName/itemName and physicSpec/itemSpec are parallel pairs with no
     * code tying them together. Read the one the filling side actually sets, since the other stays
     * null.
     */
    private String physicCode;
    private String itemCode;
    private String goodsName;
    private String itemName;
    private String generalName;//通用名
    private String physicName;
    private String physicSpec;
    private String factoryName;
    /**
     * doseUnit is a plain String, while doseUnitName below is a DoseUnitNameBean, and
     * doseUnitChineseName and dosageUnitName are further Strings. All four are stored separately
     * and none is derived from another.
     */
    private String doseUnit;
    private String itemSpec;
    private String subjectClass;//适用类型
    private String spellCode;//拼音
    private String retailPrice;//零售价
    private String physicUnit;


    private String minDose;
    private String dosage;
    private String prodCode;
    private String orgCode;
    private String storeCode;
    /**
     * status and enabledFlag are ints, so an absent value reads as 0 and cannot be told from an
     * explicit 0.
     */
    private int status;
    private int enabledFlag;

    /**
     * packSpec is an int while packUnit is a String, and packUnitName holds a unit again as a
     * bean. Nothing here combines them into one pack description.
     */
    private int packSpec;
    private String packUnit;
    private int compoundPreparation;
    /**
     * goodName is a separate field from goodsName above; setting one leaves the other null.
     */
    private String goodName;
    /**
     * sellPrice, price and retailPrice are all Strings with no parsing here. A caller comparing or
     * summing them must convert them first and handle null or non-numeric text. A plain String
     * comparison would rank "10" below "9".
     */
    private String sellPrice;
    /**
     * realStockCount, stockCount and stocksForewarnCount are independent ints. Nothing here
     * compares them or keeps one within another, so any such check lives with the caller.
     */
    private int realStockCount;
    private String packTuckResi;
    private String packTuckClinic;
    private String packUnitChineseName;
    private String doseUnitChineseName;
    private String price;
    private int stockCount;
    private String dosageUnitName;
    private int stocksForewarnCount;
    /**
     * A boolean named hasProductGoods gets the JavaBean getter isHasProductGoods. It starts false
     * until set.
     */
    private boolean hasProductGoods;
    /**
     * These three beans start null. A chained call such as getPackUnitName().getUnitName() throws
     * NullPointerException unless the bean was set first.
     */
    private PhysicUnitNameBean physicUnitName;
    private PackUnitNameBean packUnitName;
    private DoseUnitNameBean doseUnitName;
    /**
     * percentageCode and percentageValue are ints, so they cannot hold fractions, and an unset one
     * reads 0.
     */
    private int percentageCode;
    private int percentageValue;
    private String isInStockName;
    private String createBy;
    private String createTime;
    private String updateTime;
    private int sortNo;

    public String getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public PhysicUnitNameBean getPhysicUnitName() {
        return physicUnitName;
    }

    public void setPhysicUnitName(PhysicUnitNameBean physicUnitName) {
        this.physicUnitName = physicUnitName;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public int getCompoundPreparation() {
        return compoundPreparation;
    }

    public void setCompoundPreparation(int compoundPreparation) {
        this.compoundPreparation = compoundPreparation;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPhysicSpec() {
        return physicSpec;
    }

    public void setPhysicSpec(String physicSpec) {
        this.physicSpec = physicSpec;
    }

    public boolean isHasProductGoods() {
        return hasProductGoods;
    }

    public void setHasProductGoods(boolean hasProductGoods) {
        this.hasProductGoods = hasProductGoods;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DoseUnitNameBean getDoseUnitName() {
        return doseUnitName;
    }

    public void setDoseUnitName(DoseUnitNameBean doseUnitName) {
        this.doseUnitName = doseUnitName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getStocksForewarnCount() {
        return stocksForewarnCount;
    }

    public void setStocksForewarnCount(int stocksForewarnCount) {
        this.stocksForewarnCount = stocksForewarnCount;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public PackUnitNameBean getPackUnitName() {
        return packUnitName;
    }

    public void setPackUnitName(PackUnitNameBean packUnitName) {
        this.packUnitName = packUnitName;
    }

    public String getPhysicCode() {
        return physicCode;
    }

    public void setPhysicCode(String physicCode) {
        this.physicCode = physicCode;
    }

    public String getPackTuckResi() {
        return packTuckResi;
    }

    public void setPackTuckResi(String packTuckResi) {
        this.packTuckResi = packTuckResi;
    }

    public String getPackUnitChineseName() {
        return packUnitChineseName;
    }

    public void setPackUnitChineseName(String packUnitChineseName) {
        this.packUnitChineseName = packUnitChineseName;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getPhysicUnit() {
        return physicUnit;
    }

    public void setPhysicUnit(String physicUnit) {
        this.physicUnit = physicUnit;
    }

    public String getSpellCode() {
        return spellCode;
    }

    public void setSpellCode(String spellCode) {
        this.spellCode = spellCode;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public void setItemSpec(String itemSpec) {
        this.itemSpec = itemSpec;
    }

    public String getIsInStockName() {
        return isInStockName;
    }

    public void setIsInStockName(String isInStockName) {
        this.isInStockName = isInStockName;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getGeneralName() {
        return generalName;
    }

    public void setGeneralName(String generalName) {
        this.generalName = generalName;
    }

    public int getPackSpec() {
        return packSpec;
    }

    public void setPackSpec(int packSpec) {
        this.packSpec = packSpec;
    }

    public String getDoseUnitChineseName() {
        return doseUnitChineseName;
    }

    public void setDoseUnitChineseName(String doseUnitChineseName) {
        this.doseUnitChineseName = doseUnitChineseName;
    }

    public String getSubjectClass() {
        return subjectClass;
    }

    public void setSubjectClass(String subjectClass) {
        this.subjectClass = subjectClass;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getPhysicName() {
        return physicName;
    }

    public void setPhysicName(String physicName) {
        this.physicName = physicName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDosageUnitName() {
        return dosageUnitName;
    }

    public void setDosageUnitName(String dosageUnitName) {
        this.dosageUnitName = dosageUnitName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMinDose() {
        return minDose;
    }

    public void setMinDose(String minDose) {
        this.minDose = minDose;
    }

    public int getRealStockCount() {
        return realStockCount;
    }

    public void setRealStockCount(int realStockCount) {
        this.realStockCount = realStockCount;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getPackTuckClinic() {
        return packTuckClinic;
    }

    public void setPackTuckClinic(String packTuckClinic) {
        this.packTuckClinic = packTuckClinic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPercentageCode() {
        return percentageCode;
    }

    public void setPercentageCode(int percentageCode) {
        this.percentageCode = percentageCode;
    }

    public int getPercentageValue() {
        return percentageValue;
    }

    public void setPercentageValue(int percentageValue) {
        this.percentageValue = percentageValue;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getDoseUnit() {
        return doseUnit;
    }

    public void setDoseUnit(String doseUnit) {
        this.doseUnit = doseUnit;
    }

    /**
     * Static nested, so it needs no SearchDictModel instance. It and the two beans below have the
     * same shape but distinct types, so one cannot be passed where another is expected.
     */
    public static class PhysicUnitNameBean {

        private String unitName;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }

    public static class PackUnitNameBean {

        private String unitName;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }

    /**
     * Same single-field shape as the two beans above. Its unitName is independent of the outer
     * doseUnit String.
     */
    public static class DoseUnitNameBean {

        private String unitName;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
