/*
 * Holds one province: a name and its CityModel list, the top of the province, city and district
 * tree. toString prints the cities, and through them every district, inside one nested string.
 */
package ahd.com.aqb.domian;

import java.util.List;

public class ProvinceModel {

	private String name;

	private List<CityModel> cityList;

	public ProvinceModel() {
		super();
	}

	public ProvinceModel(String name, List<CityModel> cityList) {
		super();
		this.name = name;
		this.cityList = cityList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}

	@Override
	public String toString() {
		return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
	}

}
