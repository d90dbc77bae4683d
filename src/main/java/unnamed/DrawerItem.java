package unnamed;

/**
 * One entry of Home's drawer, shown by DrawerListAdapter: a title, an icon and an optional
 * counter.
 */
public class DrawerItem {

	private String title;
	private int icon;
	// null when the entry shows no counter
	private String counter;

	public DrawerItem(String title, int icon){
		this.title = title;
		this.icon = icon;
	}

	public String getTitle(){
		return title;
	}

	public int getIconResource(){
		return icon;
	}

	public String getCounter(){
		return counter;
	}

	public boolean hasCounter(){
		return counter != null;
	}
}
