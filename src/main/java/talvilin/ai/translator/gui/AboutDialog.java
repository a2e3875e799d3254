package talvilin.ai.translator.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import talvilin.ai.translator.util.DirectoryUtil;
import talvilin.ai.translator.version.Version;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class AboutDialog extends JDialog {
	private static final long serialVersionUID = 965844412L;

	public static void main(String[] args) {
		AboutDialog aboutDialog = new AboutDialog(null);
		aboutDialog.setResizable(false);
		aboutDialog.setVisible(true);
	}

	public AboutDialog(JFrame parentFrame) {
		// Modal, so setVisible(true) blocks the caller until the dialog is disposed.
		super(parentFrame, "About talviLin Translator", true);
		setUndecorated(true);
		this.getRootPane().setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
		try {
			Color light_gray = new Color(227, 227, 227);
			JPanel mainPanel = new JPanel(new BorderLayout());

			Border blackline = BorderFactory.createLineBorder(Color.black);
			//Load about document
			URL image_panel_url = this.getClass().getResource("/src/talvilin/ai/translator/gui/resources/about3.png");
			ImagePanel imagePanel = null;
			// getResource returns null when the image is not on the classpath; the file name is
			// then appended to the path DirectoryUtil.getResourcePath gives.
			if(image_panel_url != null) {
				imagePanel = new ImagePanel(new ImageIcon(image_panel_url).getImage());
			}else {
				imagePanel = new ImagePanel(new ImageIcon(DirectoryUtil.getResourcePath()+"about3.png").getImage());
			}

			imagePanel.setBorder(blackline);
			//Add listener to capture link click
			imagePanel.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					int x = e.getX();
					int y = e.getY();					
					//Check for version info
					if(x >=90 && x<= 742) {
						if(y>=384 && y<=429) {
							JOptionPane.showMessageDialog(parentFrame, "talviLin latest version - v"+Version.currentVersion);
						}
					}
					//Check for web address
					if(x >=90 && x<= 742) {
						if(y>=435 && y<=478) {
							openURL("http://talvilin.example/");
						}
					}
					//Check for the header link
					if(x >=178 && x<= 330) {
						// The header link band is narrow and overlaps neither band above.
						if(y>=71 && y<=86) {
							openURL("http://talvilin.example/");
						}
					}
				}
			});
			
			mainPanel.add(imagePanel, BorderLayout.CENTER);
			
			// Create the bottom panel
			JPanel aboutPanel = new JPanel(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			// BorderLayout.SOUTH keeps this 140-pixel preferred height but stretches the width to
			// the dialog.
			aboutPanel.setPreferredSize(new Dimension(315, 140));
			aboutPanel.setBackground(light_gray);
			
			// Zero rows with one column gives one row per label, and every cell gets the same
			// height, so the blank labels act as equal spacers.
			JPanel leftPanel = new JPanel(new GridLayout(0,1)); // one column
			leftPanel.setBackground(light_gray);
			
			JLabel spaceLabel1 = new JLabel(" ");
			leftPanel.add(spaceLabel1);
			
			JLabel titleLabel = new JLabel("talviLin Translator for Java Developers (talviLin API).");
			titleLabel.setFont(new Font("Arial", Font.BOLD, 12));
			titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			leftPanel.add(titleLabel);
			
			JLabel spaceLabel2 = new JLabel(" ");
			leftPanel.add(spaceLabel2);
			
			JLabel infoLabel = new JLabel("Translate sql into talviLin runtime code.");
			infoLabel.setFont(new Font("Arial", Font.PLAIN, 12));
			infoLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			leftPanel.add(infoLabel);
			
			JLabel spaceLabel4 = new JLabel(" ");
			leftPanel.add(spaceLabel4);
			
			JLabel versionLabel = new JLabel(Version.currentVersion);
			versionLabel.setFont(new Font("Arial", Font.PLAIN, 12));
			versionLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			leftPanel.add(versionLabel);
			
			JLabel spaceLabel3 = new JLabel(" ");
			leftPanel.add(spaceLabel3);
			
			JLabel licenseLabel = new JLabel("Copyright \u00a9 2024 Acme Example Co.  All Rights Reserved.");
			licenseLabel.setForeground(Color.BLUE);
			licenseLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
			licenseLabel.setFont(new Font("Arial", Font.PLAIN, 12));
			licenseLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			licenseLabel.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					openURL("http://talvilin.example");
				}
			});
			leftPanel.add(licenseLabel);
			
			URL license_small_url = this.getClass().getResource("/src/talvilin/ai/translator/gui/resources/license_small.png");
			JPanel licensePanel = null;
			if(license_small_url != null) {
				licensePanel = new ImagePanel(new ImageIcon(license_small_url).getImage());
			}else {
				licensePanel = new ImagePanel(new ImageIcon(DirectoryUtil.getResourcePath()+"license_small.png").getImage());
			}

			licensePanel.setBorder(blackline);
			// A width of 0 leaves the width to GridBagLayout's weights; the 50 height can stretch
			// under fill BOTH.
			licensePanel.setPreferredSize(new Dimension(0,50)); //(width, height)
			
			licensePanel.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					openURL("http://talvilin.example");
				}
			});

			// Add the leftPanel to the constraints
			gbc.gridx = 0; //default
			gbc.gridy = 0;
			// Spare width is split by weight, 3 to 1, so 400 spare pixels give the text 300 and
			// the license image 100.
			gbc.weightx = 3.0; // Takes 3/4 of the width
			gbc.fill = GridBagConstraints.BOTH;
			aboutPanel.add(leftPanel, gbc);

			// Add the licensePanel to the constraints
			gbc.gridx = 1;
			gbc.weightx = 1.0; // Takes 1/4 of the width
			// gbc is reused, so gridy 0 and fill BOTH carry over; only the column and weight
			// change.
			aboutPanel.add(licensePanel, gbc);
			
			mainPanel.add(aboutPanel,BorderLayout.SOUTH);
			
			// Create a panel to hold the close button
			JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

			// Create and add the close button
			JButton btnClose = new JButton("Close");
			btnClose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// getRoot returns the top-level window holding the button, which is this
					// dialog; disposing it ends the modal block.
					Component component = (Component) e.getSource();
					// Get the dialog containing the component
					JDialog dialog = (JDialog) SwingUtilities.getRoot(component);
					// Dispose of the dialog
					dialog.dispose();
				}
			});

			buttonPanel.setBorder(blackline);
			buttonPanel.setBackground(Color.WHITE);
			buttonPanel.add(btnClose);

			// Add the main panel and button panel to the dialog
			add(mainPanel, BorderLayout.CENTER);
			add(buttonPanel, BorderLayout.SOUTH);

			// Set the dialog size
			pack();
			// This fixed 850 by 730 replaces the packed size; pack still runs first so the
			// components get laid out.
			setSize(850,730);
			
			// Set the dialog position in the center of the parent frame
			final int width = getWidth();
			final int height = getHeight();
			// Needs a non-null parentFrame. With a parent at (100,100) sized 1000x800, the middle
			// is (600,500) and the dialog's corner goes to (175,135).
			Point middle = new Point(parentFrame.getLocation().x + parentFrame.getWidth() / 2, parentFrame.getLocation().y + parentFrame.getHeight() / 2);
			Point newLocation = new Point(middle.x - (width / 2), middle.y - (height / 2));
			setLocation(newLocation);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private static void openURL(String url) {
		try {
			// Only I/O and malformed-URI errors are caught; they are printed and the click then
			// does nothing visible.
			Desktop.getDesktop().browse(new URI(url));
		} catch (IOException | URISyntaxException e) {
			e.printStackTrace();
		}
	}
}
