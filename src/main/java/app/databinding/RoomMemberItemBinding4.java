/*
 * Binds one member row: the avatar and full name come from the member's user, and a role line is
 * built from an optional blocked prefix plus an admin or assign label, with its visibility set by
 * selection and block status. The setters for position, member and selection OR in bits 0x1, 0x2
 * and 0x4 and request a rebind, and invalidateAll sets 0x8. executeBindings takes these bits,
 * records each branch it takes as a further bit (role 1 or not, selected or not, adder matching
 * the user or the position), and later steps read those bits to pick which label strings to build.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.ConversationMember;
import com.fenmevik.karaoke.data.model.User;

public class RoomMemberItemBinding4 extends ConversationMemberBinding {
  /**
   * Only the row container is found by id, at slot 4 of the five-entry array; slots 0 to 3 hold
   * the views whose tags the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rootView, 4);
  }
  // views
  public final TextView roleLabel;
  // variables
  public long dirtyFlags = -1L;

  public RoomMemberItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private RoomMemberItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, (RelativeLayout) bindings[4], (TextView) bindings[2], (AppCompatImageView) bindings[1], bindingComponent);
    this.nameText.setTag(null);
    ((CardView) bindings[0]).setTag(null);
    this.roleLabel = (TextView) bindings[3];
    this.roleLabel.setTag(null);
    this.checkIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Integer position = this.mPosition;
    ConversationMember member = this.mMember;
    Boolean flag = this.mFlag;
    // Mask 0xb covers position, member and full refresh, so even a position-only change re-reads
    // the member and rebuilds the role text.
    long memberFlags = dirtyFlags & 0xbL;
    boolean positionMatch = false;
    User user;
    Boolean memberUserBlockStatus;
    boolean isAdminRole;
    boolean blocked;
    String blockedPrefix;
    String memberUserAvatar;
    String memberUserFullName;
    if (memberFlags != 0L) {
      int role;
      if (member != null) {
        // read member.user
        user = member.getUser();
        // read member.role
        role = member.getRole();
      } else {
        role = 0;
        user = null;
      }
      // Name and avatar are read only for a member change or a full refresh (0xa). A position-only
      // pass leaves them null, and the later 0xa guard then skips those views.
      if ((dirtyFlags & 0xaL) != 0L && user != null) {
        memberUserAvatar = user.getAvatar();
        memberUserFullName = user.getFullName();
      } else {
        memberUserAvatar = null;
        memberUserFullName = null;
      }
      if (user != null) {
        memberUserBlockStatus = user.getBlockStatus();
      } else {
        memberUserBlockStatus = null;
      }
      // Role 1 is the admin case, and a null member counts as role 0. The 0x80 or 0x40 bit set
      // next selects the label path.
      isAdminRole = role == 1;
      if (memberFlags != 0L) {
        if (isAdminRole) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      blocked = safeUnbox(memberUserBlockStatus);
      if ((dirtyFlags & 0xbL) != 0L) {
        if (blocked) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      }
      blockedPrefix = blocked ? roleLabel.getResources().getString(R.string.text_blocked) + " \u00b7 " : "";
    } else {
      isAdminRole = false;
      blocked = false;
      blockedPrefix = null;
      memberUserFullName = null;
      user = null;
      memberUserBlockStatus = null;
      memberUserAvatar = null;
    }
    // Selection is evaluated for a member, selection or full-refresh change (0xe). Bit 0x10
    // records selected and 0x20 not selected; a null flag counts as not selected.
    long flagFlags = dirtyFlags & 0xeL;
    boolean notSelected;
    if (flagFlags != 0L) {
      // read o_2.p(flag)
      boolean selected = safeUnbox(flag);
      notSelected = !selected;
      if (flagFlags != 0L) {
        if (!selected) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
    } else {
      notSelected = false;
    }
    // The position is unboxed only on the non-admin path (0x40), where it is compared with the
    // adder id; null becomes 0.
    int positionValue = (dirtyFlags & 0x40L) != 0L ? safeUnbox(position) : 0;
    User adder;
    int adderId;
    boolean adderIsPosition;
    boolean adderIsUser;
    // A break keeps the results computed inside the block; reaching its end resets them to false,
    // 0 and null.
    adderChecks: {
      if ((dirtyFlags & 0xd0L) != 0L) {
        int userId;
        // The user is fetched again when the row is selected or admin, because a selection-only
        // pass skips the member block and leaves user null.
        if ((dirtyFlags & 0x90L) != 0L) {
          if (member != null) {
            user = member.getUser();
          }
          if ((dirtyFlags & 0x10L) != 0L) {
            // Example: only selection turns true (0x4). memberFlags is 0, so blocked was forced to
            // false above; this re-read keeps a blocked member's label visible.
            blocked = safeUnbox(user != null ? user.getBlockStatus() : memberUserBlockStatus);
            if ((dirtyFlags & 0xbL) != 0L) {
              if (blocked) {
                dirtyFlags |= 0x800L;
              } else {
                dirtyFlags |= 0x400L;
              }
            }
          }
          if ((dirtyFlags & 0x80L) != 0L && user != null) {
            userId = user.getId();
          } else {
            userId = 0;
          }
        } else {
          userId = 0;
        }
        if ((0xc0L & dirtyFlags) != 0L) {
          if (member != null) {
            // read member.adder
            adder = member.getAdder();
          } else {
            adder = null;
          }
          if (adder != null) {
            adderId = adder.getId();
          } else {
            adderId = 0;
          }
          if ((dirtyFlags & 0x40L) != 0L) {
            // Non-admin case: a null adder and a null position both give 0 and therefore match,
            // which leads to the owner label; a mismatch sets 0x1000.
            adderIsPosition = adderId == positionValue;
            if ((dirtyFlags & 0x4000L) != 0L) {
              if (adderIsPosition) {
                dirtyFlags |= 0x200L;
              } else {
                dirtyFlags |= 0x100L;
              }
            }
            if ((dirtyFlags & 0x40L) != 0L) {
              if (adderIsPosition) {
                dirtyFlags |= 0x2000L;
              } else {
                dirtyFlags |= 0x1000L;
              }
            }
          } else {
            adderIsPosition = false;
          }
          long userFlags = dirtyFlags & 0x80L;
          if (userFlags != 0L) {
            // Admin case: an adder equal to the member's own user sets 0x8000 and yields the plain
            // admin label. Otherwise 0x4000 sends the row to the position check below.
            adderIsUser = adderId == userId;
            if (userFlags != 0L) {
              if (adderIsUser) {
                dirtyFlags |= 0x8000L;
              } else {
                dirtyFlags |= 0x4000L;
              }
            }
            break adderChecks;
          }
          adderIsUser = false;
          break adderChecks;
        }
      }
      adderIsPosition = false;
      adderIsUser = false;
      adderId = 0;
      adder = null;
    }
    long visibilityFlags = dirtyFlags & 0xeL;
    int roleLabelVisibility;
    // Worked cases: not selected gives VISIBLE; selected and blocked gives VISIBLE; selected and
    // not blocked gives GONE (8).
    if (visibilityFlags != 0L) {
      // the label is also shown while the item is not selected
      if (notSelected) {
        blocked = true;
      }
      if (visibilityFlags != 0L) {
        dirtyFlags |= blocked ? 131072L : 65536L;
      }
      if (!blocked) {
        roleLabelVisibility = 8;
      } else {
        roleLabelVisibility = 0;
      }
    } else {
      roleLabelVisibility = 0;
    }
    long ownerFlags = dirtyFlags & 0x4000L;
    // Example: an admin added by id 5 with position 5 sets 0x200 and gets the admin-plus-owner
    // label. With position 7 it sets 0x100 and gets the admin-plus-assign label.
    if (ownerFlags != 0L) {
      if (adderId == safeUnbox(position)) {
        positionMatch = true;
      }
      if (ownerFlags != 0L) {
        if (positionMatch) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 0x40L) != 0L) {
        if (positionMatch) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        }
      }
      adderIsPosition = positionMatch;
    }
    String assignLabel;
    String adminLabel;
    // Bits 0x100 (admin, adder neither user nor position) and 0x1000 (non-admin, adder not the
    // position) are the only cases that format the adder's full name into the assign string.
    if ((0x1100L & dirtyFlags) != 0L) {
      if (member != null) {
        adder = member.getAdder();
      }
      String adderName = adder != null ? adder.getFullName() : null;
      assignLabel = String.format(roleLabel.getResources().getString(R.string.text_label_assign), adderName);
      if ((dirtyFlags & 0x100L) != 0L) {
        adminLabel = roleLabel.getResources().getString(R.string.text_label_admin) + " \u00b7 " + assignLabel;
      } else {
        adminLabel = null;
      }
    } else {
      assignLabel = null;
      adminLabel = null;
    }
    // Each block below replaces a label only when its branch bit is set and the match holds, and
    // clears it when the bit is absent, so the label left over matches the path chosen above.
    if ((dirtyFlags & 0x4000L) != 0L) {
      if (adderIsPosition) {
        adminLabel = roleLabel.getResources().getString(R.string.text_label_admin) + " \u00b7 "
            + roleLabel.getResources().getString(R.string.text_label_assign_owner);
      }
    } else {
      adminLabel = null;
    }
    if ((dirtyFlags & 0x40L) != 0L) {
      if (adderIsPosition) {
        assignLabel = roleLabel.getResources().getString(R.string.text_label_assign_owner);
      }
    } else {
      assignLabel = null;
    }
    if ((dirtyFlags & 0x80L) != 0L) {
      if (adderIsUser) {
        adminLabel = roleLabel.getResources().getString(R.string.text_label_admin);
      }
    } else {
      adminLabel = null;
    }
    long labelFlags = dirtyFlags & 0xbL;
    // Example: a blocked non-admin whose adder id differs from the position shows the blocked
    // string, a middle dot, then the assign string with the adder's name.
    String roleText = labelFlags != 0L ? blockedPrefix + (isAdminRole ? adminLabel : assignLabel) : null;
    if ((dirtyFlags & 0xaL) != 0L) {
      TextBindingAdapters.setText(this.nameText, memberUserFullName);
      ViewBindings.loadImage(this.checkIcon, memberUserAvatar, null, null, true, false, true, 0, false, null);
    }
    if ((dirtyFlags & 0xeL) != 0L) {
      this.roleLabel.setVisibility(roleLabelVisibility);
    }
    if (labelFlags != 0L) {
      TextBindingAdapters.setText(this.roleLabel, roleText);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x8 lies in every mask (0xb, 0xa and 0xe), so the first pass fills the name, avatar, role
      // text and visibility.
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    if (1 == variableId) {
      // Ids 1 and 9 go through the public setters, so their bit and notification match a direct
      // call; id 22 stores the member inline with bit 0x2.
      setPosition((Integer) variable);
      return true;
    }
    if (22 == variableId) {
      mMember = (ConversationMember) variable;
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(22);
      requestRebind();
      return true;
    }
    if (9 == variableId) {
      setSelected((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public final void setPosition(Integer position) {
    this.mPosition = position;
    synchronized (this) {
      // Bit 0x1 lies only in 0xb, so a position change rebuilds the role text but leaves the name,
      // avatar and visibility alone.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public final void setSelected(Boolean flag) {
    this.mFlag = flag;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    requestRebind();
  }
}
