/*
 * Holds one district as a name and a zipcode string, the leaf level under CityModel; both values
 * are stored as given with no checks, so either may be null.
 */
package ahd.com.aqb.domian;

public class DistrictModel {

	private String name;

	private String zipcode;

	public DistrictModel() {
		super();
	}

	public DistrictModel(String name, String zipcode) {
		super();
		this.name = name;
		this.zipcode = zipcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	@Override
	public String toString() {
		return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
	}

}
