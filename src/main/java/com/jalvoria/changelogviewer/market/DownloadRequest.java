/*
 * Queue request that carries one AbstractPInfo and an intense flag. equals and hashCode use only
 * the info, so the duplicate check in RequestQueue treats two requests for the same info as equal
 * even when their key or flags differ.
 */
package com.jalvoria.changelogviewer.market;

import com.jalvoria.changelogviewer.core.Request;
import com.jalvoria.changelogviewer.pinfo2.AbstractPInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Data holder for download requests of an {@link AbstractPInfo}
 *
 */
public class DownloadRequest extends Request {
	
	private final AbstractPInfo info;
	private final boolean intense;
	
	public DownloadRequest(AbstractPInfo info, String key, boolean intense, boolean keepDuplicates) {
		super(key, keepDuplicates);
		// Validate.notNull throws NullPointerException for a null info, after the superclass has
		// checked the key.
		org.apache.commons.lang3.Validate.notNull(info);
		this.info = info;
		this.intense = intense;
	}
	
	public AbstractPInfo getInfo() {
		return info;
	}
	
	public boolean isIntense() {
		return intense;
	}

	@Override
	public String toString() {
		return String.format("DownloadRequest PInfo: %s ID: %s Intense: %b KeepDuplicates: %b", info.toString(), getKey(), intense, isKeepDuplicates());
	}
	
	/**
	 * Builds one request per info, in the collection's iteration order, all sharing the same key
	 * and flags; an empty collection gives an empty list.
	 */
	public static List createRequests(Collection infos, String key, boolean intense, boolean keepDuplicates) {
		List requests = new ArrayList(infos.size());
		for (AbstractPInfo info : (Collection<AbstractPInfo>) infos) {
			requests.add(new DownloadRequest(info, key, intense, keepDuplicates));
		}
		return requests;
	}

	@Override
	public int hashCode() {
		// Same value as a one-field Objects.hash, i.e. 31 + info.hashCode().
		int hash = 1;
		hash = 31 * hash + ((info == null) ? 0 : info.hashCode());
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof DownloadRequest)) {
			return false;
		}
		DownloadRequest other = (DownloadRequest) obj;
		if (info == null) {
			if (other.info != null) {
				return false;
			}
		} else if (!info.equals(other.info)) {
			return false;
		}
		return true;
	}

}
