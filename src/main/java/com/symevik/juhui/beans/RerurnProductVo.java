/*
 * Holds the list-level summary of one product: identity, title, cost figures, availability and
 * sharing flags, thumbnail path, type code and map coordinates. It also serves as the base class
 * for the detail VO. Most fields are public and can be assigned directly as well as through the
 * setters, while productTitle and productShareMoneyUnit can be reached only through their
 * accessors.
 */
package com.symevik.juhui.beans;

/**
 * 小区列表VO
 */
public class RerurnProductVo {
	
	/** 产品ID */
	public String productId;
	
	/** 标题 */
	private String productTitle;
	
	
	/** 当前花费 */
	public String productMoneySum;
	
	/** 花费 单位 */
	public String productMoneyUnit;
	
	/** 总共花费 */
	public String productMoneyBal;
	
	/** 是否可用 */
	public int isUseAble;
	
	/** 是否可分享 */
	public int isShareAble;
	
	/** 促销图片 */
	public String productPromotImageThumbnailPath;
	
	/** 产品类型0,新房 1,二手房 2,租房 ,3,发现频道  */
	public int productType;
	
	/** 经度 */
	public double productLongitude;
	
	/** 纬度 */
	public double productLatitude;
	
	/** 最大分享染料*/
	private String productShareMoneyUnit;
	

	public String getProductTitle() {
		return productTitle;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	/**
	 * productId is public, so this getter returns whatever was last assigned, either through the
	 * setter or by direct field access from any class.
	 */
	public String getProductId() {
		return productId;
	}

	public void setProductId(String  productId) {
		this.productId = productId;
	}

	public String getProductMoneySum() {
		return productMoneySum;
	}

	public void setProductMoneySum(String productMoneySum) {
		this.productMoneySum = productMoneySum;
	}

	public String getProductMoneyUnit() {
		return productMoneyUnit;
	}

	public void setProductMoneyUnit(String productMoneyUnit) {
		this.productMoneyUnit = productMoneyUnit;
	}

	public String getProductMoneyBal() {
		return productMoneyBal;
	}

	public void setProductMoneyBal(String productMoneyBal) {
		this.productMoneyBal = productMoneyBal;
	}

	/**
	 * The flag is stored as an int rather than a boolean, so an object where it was never set
	 * reads 0.
	 */
	public int getIsUseAble() {
		return isUseAble;
	}

	public void setIsUseAble(int isUseAble) {
		this.isUseAble = isUseAble;
	}

	public int getIsShareAble() {
		return isShareAble;
	}

	public void setIsShareAble(int isShareAble) {
		this.isShareAble = isShareAble;
	}

	public String getProductPromotImageThumbnailPath() {
		return productPromotImageThumbnailPath;
	}

	public void setProductPromotImageThumbnailPath(
			String productPromotImageThumbnailPath) {
		this.productPromotImageThumbnailPath = productPromotImageThumbnailPath;
	}

	/**
	 * Returns the raw type code. 0 is both the new-house code and the default for an object whose
	 * type was never set, so the two cases cannot be told apart here.
	 */
	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	
	


	/**
	 * Both coordinates are primitive doubles that default to 0.0, so a missing location looks like
	 * the point 0,0 rather than null.
	 */
	public double getProductLongitude() {
		return productLongitude;
	}

	public void setProductLongitude(double productLongitude) {
		this.productLongitude = productLongitude;
	}

	public double getProductLatitude() {
		return productLatitude;
	}

	public void setProductLatitude(double productLatitude) {
		this.productLatitude = productLatitude;
	}
	

	public String getProductShareMoneyUnit() {
		return productShareMoneyUnit;
	}

	public void setProductShareMoneyUnit(String productShareMoneyUnit) {
		this.productShareMoneyUnit = productShareMoneyUnit;
	}

	/**
	 * Prints every field declared in this class, starting with productTitle. RerurnOldHouseVo
	 * overrides this method and does not include this output.
	 */
	@Override
	public String toString() {
		return "RerurnProductVo [productTitle=" + productTitle + ", productId="
				+ productId + ", productMoneySum=" + productMoneySum
				+ ", productMoneyUnit=" + productMoneyUnit
				+ ", productMoneyBal=" + productMoneyBal + ", isUseAble="
				+ isUseAble + ", isShareAble=" + isShareAble
				+ ", productPromotImageThumbnailPath="
				+ productPromotImageThumbnailPath + ", productType="
				+ productType + ", productLongitude=" + productLongitude
				+ ", productLatitude=" + productLatitude
				+ ", productShareMoneyUnit=" + productShareMoneyUnit + "]";
	}

	

}
