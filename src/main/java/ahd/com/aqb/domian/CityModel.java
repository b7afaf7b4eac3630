/*
 * Holds one city: a name plus the list of its DistrictModel entries. It is the middle level of a
 * province, city and district tree, and its text form nests each district through the list's
 * toString.
 */
package ahd.com.aqb.domian;

import java.util.List;

public class CityModel {

	private String name;

	private List<DistrictModel> districtList;

	public CityModel() {
	}

	public CityModel(String name, List<DistrictModel> districtList) {
		this.name = name;
		this.districtList = districtList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}

	@Override
	public String toString() {
		return "CityModel [name=" + name + ", districtList=" + districtList + "]";
	}
	
}
